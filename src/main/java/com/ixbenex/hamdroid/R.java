package com.ixbenex.hamdroid;

public final class R {
    public static final class attr {
        /** Controls how the image should be resized or moved to match the specified
         *             aspect ratio.
         * <p>May be a reference to another resource, in the form
         * "<code>@[package:]type:name</code>" or
         * "<code>?[package:][type:]name</code>" or a
         * raw integer value in the form "<code>0x<em>hex-digits</em></code>".
         * <p>May be one of the following constant values.
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <thead>
         * <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
         * </thead>
         * <tr><td><code>none</code></td><td>0</td><td></td></tr>
         * <tr><td><code>adjust_width</code></td><td>1</td><td></td></tr>
         * <tr><td><code>adjust_height</code></td><td>2</td><td></td></tr>
         * </table>
         */
        public static final int imageAspectRatioAdjust = 0x7f010000;
        /** The desired aspect ratio for the image.
         * <p>May be a reference to another resource, in the form
         * "<code>@[package:]type:name</code>" or
         * "<code>?[package:][type:]name</code>" or a
         * floating point value, such as "<code>1.2</code>".
         */
        public static final int imageAspectRatio = 0x7f010001;
        /** Set this attribute to true if you want the ImageView to be masked
         *             to a circle.
         * <p>May be a reference to another resource, in the form
         * "<code>@[package:]type:name</code>" or
         * "<code>?[package:][type:]name</code>" or a
         * boolean value, either "<code>true</code>" or "<code>false</code>".
         */
        public static final int circleCrop = 0x7f010002;
        /** The desired size of the widget.
         * <p>Must be a reference to another resource, in the form
         * "<code>@[package:]type:name</code>" or
         * "<code>@[package:]type/name</code>" or a
         * theme attribute in the form
         * "<code>?[package:][type:]name</code>".
         * <p>May be one of the following constant values.
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <thead>
         * <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
         * </thead>
         * <tr><td><code>standard</code></td><td>0</td><td>A standard-size widget with an icon and text.</td></tr>
         * <tr><td><code>wide</code></td><td>1</td><td>A wider version of the standard-size widget.</td></tr>
         * <tr><td><code>icon_only</code></td><td>2</td><td>An icon-only widget with fixed width and height.</td></tr>
         * </table>
         */
        public static final int buttonSize = 0x7f010003;
        /** The color scheme to use for the widget.
         * <p>Must be a reference to another resource, in the form
         * "<code>@[package:]type:name</code>" or
         * "<code>@[package:]type/name</code>" or a
         * theme attribute in the form
         * "<code>?[package:][type:]name</code>".
         * <p>May be one of the following constant values.
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <thead>
         * <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
         * </thead>
         * <tr><td><code>light</code></td><td>0</td><td>Light scheme: suitable for light UI backgrounds.</td></tr>
         * <tr><td><code>dark</code></td><td>1</td><td>Dark scheme: suitable for dark UI backgrounds.</td></tr>
         * </table>
         */
        public static final int colorScheme = 0x7f010004;
        /** Comma separated list of scopes to be requested at sign-in time.
         * <p>Must be a reference to another resource, in the form
         * "<code>@[package:]type:name</code>" or
         * "<code>@[package:]type/name</code>" or a
         * theme attribute in the form
         * "<code>?[package:][type:]name</code>".
         * <p>May be a string value, using
         * "<code>\\;</code>" to escape characters such as
         * "<code>\\n</code>" or "<code>\\uxxxx</code>" for a unicode character.
         */
        public static final int scopeUris = 0x7f010005;
        /** The color to be used for text.
         * <p>Must be a reference to another resource, in the form
         * "<code>@[package:]type:name</code>" or
         * "<code>@[package:]type/name</code>" or a
         * theme attribute in the form
         * "<code>?[package:][type:]name</code>".
         * <p>May be a color value, in the form of "<code>#<i>rgb</i></code>",
         * "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
         * "<code>#<i>aarrggbb</i></code>".
         */
        public static final int com_facebook_foreground_color = 0x7f010006;
        /** The ID of the object to like.
         * <p>Must be a reference to another resource, in the form
         * "<code>@[package:]type:name</code>" or
         * "<code>@[package:]type/name</code>" or a
         * theme attribute in the form
         * "<code>?[package:][type:]name</code>".
         * <p>Must be a string value, using
         * "<code>\\;</code>" to escape characters such as
         * "<code>\\n</code>" or "<code>\\uxxxx</code>" for a unicode character.
         */
        public static final int com_facebook_object_id = 0x7f010007;
        /** The type of the object to like.
         * <p>Must be a reference to another resource, in the form
         * "<code>@[package:]type:name</code>" or
         * "<code>@[package:]type/name</code>" or a
         * theme attribute in the form
         * "<code>?[package:][type:]name</code>".
         * <p>May be one of the following constant values.
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <thead>
         * <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
         * </thead>
         * <tr><td><code>unknown</code></td><td>0</td><td>Indicates an error state</td></tr>
         * <tr><td><code>page</code></td><td>1</td><td>Indicates that the object is a traditional page</td></tr>
         * <tr><td><code>open_graph</code></td><td>2</td><td>Indicates that the object is an Open Graph object</td></tr>
         * </table>
         */
        public static final int com_facebook_object_type = 0x7f010008;
        /** The visual style of the like button.
         * <p>Must be a reference to another resource, in the form
         * "<code>@[package:]type:name</code>" or
         * "<code>@[package:]type/name</code>" or a
         * theme attribute in the form
         * "<code>?[package:][type:]name</code>".
         * <p>May be one of the following constant values.
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <thead>
         * <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
         * </thead>
         * <tr><td><code>standard</code></td><td>0</td><td>A large button with a single line of social text next to it</td></tr>
         * <tr><td><code>button_count</code></td><td>1</td><td>A small button with an adjacent bubble for displaying an aggregate count</td></tr>
         * <tr><td><code>box_count</code></td><td>2</td><td>A large button with an adjacent box for displaying an aggregate count</td></tr>
         * </table>
         */
        public static final int com_facebook_style = 0x7f010009;
        /** The placement of the auxiliary field.
         * <p>Must be a reference to another resource, in the form
         * "<code>@[package:]type:name</code>" or
         * "<code>@[package:]type/name</code>" or a
         * theme attribute in the form
         * "<code>?[package:][type:]name</code>".
         * <p>May be one of the following constant values.
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <thead>
         * <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
         * </thead>
         * <tr><td><code>inline</code></td><td>0</td><td></td></tr>
         * <tr><td><code>top</code></td><td>1</td><td></td></tr>
         * <tr><td><code>bottom</code></td><td>2</td><td></td></tr>
         * </table>
         */
        public static final int com_facebook_auxiliary_view_position = 0x7f01000a;
        /** The alignment of the view.
         * <p>Must be a reference to another resource, in the form
         * "<code>@[package:]type:name</code>" or
         * "<code>@[package:]type/name</code>" or a
         * theme attribute in the form
         * "<code>?[package:][type:]name</code>".
         * <p>May be one of the following constant values.
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <thead>
         * <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
         * </thead>
         * <tr><td><code>left</code></td><td>0</td><td></td></tr>
         * <tr><td><code>center</code></td><td>1</td><td></td></tr>
         * <tr><td><code>right</code></td><td>2</td><td></td></tr>
         * </table>
         */
        public static final int com_facebook_horizontal_alignment = 0x7f01000b;
        /**  Boolean indicating whether a confirmation dialog should be displayed
             when the user presses the logout button.
         * <p>May be a reference to another resource, in the form
         * "<code>@[package:]type:name</code>" or
         * "<code>?[package:][type:]name</code>" or a
         * boolean value, either "<code>true</code>" or "<code>false</code>".
         */
        public static final int com_facebook_confirm_logout = 0x7f01000c;
        /**  A string to use for the "log in" button, instead of the default
             defined by the SDK; optional.
         * <p>Must be a reference to another resource, in the form
         * "<code>@[package:]type:name</code>" or
         * "<code>@[package:]type/name</code>" or a
         * theme attribute in the form
         * "<code>?[package:][type:]name</code>".
         * <p>Must be a string value, using
         * "<code>\\;</code>" to escape characters such as
         * "<code>\\n</code>" or "<code>\\uxxxx</code>" for a unicode character.
         */
        public static final int com_facebook_login_text = 0x7f01000d;
        /**  A string to use for the "log out" button, instead of the default
             defined by the SDK; optional.
         * <p>Must be a reference to another resource, in the form
         * "<code>@[package:]type:name</code>" or
         * "<code>@[package:]type/name</code>" or a
         * theme attribute in the form
         * "<code>?[package:][type:]name</code>".
         * <p>Must be a string value, using
         * "<code>\\;</code>" to escape characters such as
         * "<code>\\n</code>" or "<code>\\uxxxx</code>" for a unicode character.
         */
        public static final int com_facebook_logout_text = 0x7f01000e;
        /** The mode with which the tooltip bubble is set up.
         * <p>Must be a reference to another resource, in the form
         * "<code>@[package:]type:name</code>" or
         * "<code>@[package:]type/name</code>" or a
         * theme attribute in the form
         * "<code>?[package:][type:]name</code>".
         * <p>May be one of the following constant values.
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <thead>
         * <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
         * </thead>
         * <tr><td><code>blue</code></td><td>-1</td><td></td></tr>
         * <tr><td><code>black</code></td><td>0</td><td></td></tr>
         * </table>
         */
        public static final int com_facebook_tooltip_mode = 0x7f01000f;
        /** The visual style of the user's profile picture.
         * <p>Must be a reference to another resource, in the form
         * "<code>@[package:]type:name</code>" or
         * "<code>@[package:]type/name</code>" or a
         * theme attribute in the form
         * "<code>?[package:][type:]name</code>".
         * <p>May be one of the following constant values.
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <thead>
         * <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
         * </thead>
         * <tr><td><code>small</code></td><td>-1</td><td></td></tr>
         * <tr><td><code>normal</code></td><td>-2</td><td></td></tr>
         * <tr><td><code>large</code></td><td>-3</td><td></td></tr>
         * </table>
         */
        public static final int com_facebook_preset_size = 0x7f010010;
        /** The shape of the profile picture.
         * <p>Must be a reference to another resource, in the form
         * "<code>@[package:]type:name</code>" or
         * "<code>@[package:]type/name</code>" or a
         * theme attribute in the form
         * "<code>?[package:][type:]name</code>".
         * <p>May be a boolean value, such as "<code>true</code>" or
         * "<code>false</code>".
         */
        public static final int com_facebook_is_cropped = 0x7f010011;
    }
    public static final class bool {
        /**
         * Does this build have Facebook login enabled?
         */
        public static final int facebook_login_enabled = 0x7f060000;
        /**
         * Does this build have Google login enabled?
         */
        public static final int google_login_enabled = 0x7f060001;
        /**
         * Whether to check for HockeyApp crashes.
         */
        public static final int hockey_app_check_for_crashes = 0x7f060002;
        /**
         * Whether to check for HockeyApp updates.
         */
        public static final int hockey_app_check_for_updates = 0x7f060003;
    }
    public static final class color {
        public static final int com_facebook_blue = 0x7f070000;
        public static final int com_facebook_button_background_color = 0x7f070001;
        public static final int com_facebook_button_background_color_disabled = 0x7f070002;
        public static final int com_facebook_button_background_color_pressed = 0x7f070003;
        public static final int com_facebook_button_like_background_color_selected = 0x7f070004;
        public static final int com_facebook_button_login_silver_background_color = 0x7f070005;
        public static final int com_facebook_button_login_silver_background_color_pressed = 0x7f070006;
        public static final int com_facebook_button_send_background_color = 0x7f070007;
        public static final int com_facebook_button_send_background_color_pressed = 0x7f070008;
        public static final int com_facebook_likeboxcountview_border_color = 0x7f070009;
        public static final int com_facebook_likeboxcountview_text_color = 0x7f07000a;
        public static final int com_facebook_likeview_text_color = 0x7f07000b;
        public static final int com_facebook_share_button_text_color = 0x7f07000c;
        public static final int common_action_bar_splitter = 0x7f07000d;
        public static final int common_google_signin_btn_text_dark = 0x7f070023;
        public static final int common_google_signin_btn_text_dark_default = 0x7f07000e;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f07000f;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f070010;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f070011;
        public static final int common_google_signin_btn_text_light = 0x7f070024;
        public static final int common_google_signin_btn_text_light_default = 0x7f070012;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f070013;
        public static final int common_google_signin_btn_text_light_focused = 0x7f070014;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f070015;
        public static final int common_plus_signin_btn_text_dark = 0x7f070025;
        public static final int common_plus_signin_btn_text_dark_default = 0x7f070016;
        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f070017;
        public static final int common_plus_signin_btn_text_dark_focused = 0x7f070018;
        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f070019;
        public static final int common_plus_signin_btn_text_light = 0x7f070026;
        public static final int common_plus_signin_btn_text_light_default = 0x7f07001a;
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f07001b;
        public static final int common_plus_signin_btn_text_light_focused = 0x7f07001c;
        public static final int common_plus_signin_btn_text_light_pressed = 0x7f07001d;
        public static final int ixbenex_blue = 0x7f07001e;
        public static final int ixbenex_dark_blue = 0x7f07001f;
        public static final int ixbenex_dark_orange = 0x7f070020;
        public static final int ixbenex_orange = 0x7f070021;
        public static final int white = 0x7f070022;
    }
    public static final class dimen {
        /** Default screen margins. */
        public static final int activity_horizontal_margin = 0x7f080000;
        public static final int activity_vertical_margin = 0x7f080001;
        public static final int button_list_spacing = 0x7f080002;
        public static final int button_spacing = 0x7f080003;
        public static final int com_facebook_likeboxcountview_border_radius = 0x7f080004;
        public static final int com_facebook_likeboxcountview_border_width = 0x7f080005;
        public static final int com_facebook_likeboxcountview_caret_height = 0x7f080006;
        public static final int com_facebook_likeboxcountview_caret_width = 0x7f080007;
        public static final int com_facebook_likeboxcountview_text_padding = 0x7f080008;
        public static final int com_facebook_likeboxcountview_text_size = 0x7f080009;
        public static final int com_facebook_likeview_edge_padding = 0x7f08000a;
        public static final int com_facebook_likeview_internal_padding = 0x7f08000b;
        public static final int com_facebook_likeview_text_size = 0x7f08000c;
        public static final int com_facebook_profilepictureview_preset_size_large = 0x7f08000d;
        public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f08000e;
        public static final int com_facebook_profilepictureview_preset_size_small = 0x7f08000f;
        public static final int com_facebook_share_button_compound_drawable_padding = 0x7f080010;
        public static final int com_facebook_share_button_padding_bottom = 0x7f080011;
        public static final int com_facebook_share_button_padding_left = 0x7f080012;
        public static final int com_facebook_share_button_padding_right = 0x7f080013;
        public static final int com_facebook_share_button_padding_top = 0x7f080014;
        public static final int com_facebook_share_button_text_size = 0x7f080015;
        public static final int com_facebook_tooltip_horizontal_padding = 0x7f080016;
    }
    public static final class drawable {
        public static final int com_facebook_button_background = 0x7f020000;
        public static final int com_facebook_button_icon = 0x7f020001;
        public static final int com_facebook_button_like_background = 0x7f020002;
        public static final int com_facebook_button_like_icon_selected = 0x7f020003;
        public static final int com_facebook_button_login_silver_background = 0x7f020004;
        public static final int com_facebook_button_send_background = 0x7f020005;
        public static final int com_facebook_button_send_icon = 0x7f020006;
        public static final int com_facebook_close = 0x7f020007;
        public static final int com_facebook_profile_picture_blank_portrait = 0x7f020008;
        public static final int com_facebook_profile_picture_blank_square = 0x7f020009;
        public static final int com_facebook_tooltip_black_background = 0x7f02000a;
        public static final int com_facebook_tooltip_black_bottomnub = 0x7f02000b;
        public static final int com_facebook_tooltip_black_topnub = 0x7f02000c;
        public static final int com_facebook_tooltip_black_xout = 0x7f02000d;
        public static final int com_facebook_tooltip_blue_background = 0x7f02000e;
        public static final int com_facebook_tooltip_blue_bottomnub = 0x7f02000f;
        public static final int com_facebook_tooltip_blue_topnub = 0x7f020010;
        public static final int com_facebook_tooltip_blue_xout = 0x7f020011;
        public static final int common_full_open_on_phone = 0x7f020012;
        public static final int common_google_signin_btn_icon_dark = 0x7f020013;
        public static final int common_google_signin_btn_icon_dark_disabled = 0x7f020014;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f020015;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f020016;
        public static final int common_google_signin_btn_icon_dark_pressed = 0x7f020017;
        public static final int common_google_signin_btn_icon_light = 0x7f020018;
        public static final int common_google_signin_btn_icon_light_disabled = 0x7f020019;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f02001a;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f02001b;
        public static final int common_google_signin_btn_icon_light_pressed = 0x7f02001c;
        public static final int common_google_signin_btn_text_dark = 0x7f02001d;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f02001e;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f02001f;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f020020;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f020021;
        public static final int common_google_signin_btn_text_light = 0x7f020022;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f020023;
        public static final int common_google_signin_btn_text_light_focused = 0x7f020024;
        public static final int common_google_signin_btn_text_light_normal = 0x7f020025;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f020026;
        public static final int common_ic_googleplayservices = 0x7f020027;
        public static final int common_plus_signin_btn_icon_dark = 0x7f020028;
        public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f020029;
        public static final int common_plus_signin_btn_icon_dark_focused = 0x7f02002a;
        public static final int common_plus_signin_btn_icon_dark_normal = 0x7f02002b;
        public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f02002c;
        public static final int common_plus_signin_btn_icon_light = 0x7f02002d;
        public static final int common_plus_signin_btn_icon_light_disabled = 0x7f02002e;
        public static final int common_plus_signin_btn_icon_light_focused = 0x7f02002f;
        public static final int common_plus_signin_btn_icon_light_normal = 0x7f020030;
        public static final int common_plus_signin_btn_icon_light_pressed = 0x7f020031;
        public static final int common_plus_signin_btn_text_dark = 0x7f020032;
        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f020033;
        public static final int common_plus_signin_btn_text_dark_focused = 0x7f020034;
        public static final int common_plus_signin_btn_text_dark_normal = 0x7f020035;
        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f020036;
        public static final int common_plus_signin_btn_text_light = 0x7f020037;
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f020038;
        public static final int common_plus_signin_btn_text_light_focused = 0x7f020039;
        public static final int common_plus_signin_btn_text_light_normal = 0x7f02003a;
        public static final int common_plus_signin_btn_text_light_pressed = 0x7f02003b;
        public static final int ic_launcher = 0x7f02003c;
        public static final int ixbenex_button = 0x7f02003d;
        public static final int ixbenex_inverse_button = 0x7f02003e;
        public static final int ixbenex_sign_up_button = 0x7f02003f;
        public static final int messenger_bubble_large_blue = 0x7f020040;
        public static final int messenger_bubble_large_white = 0x7f020041;
        public static final int messenger_bubble_small_blue = 0x7f020042;
        public static final int messenger_bubble_small_white = 0x7f020043;
        public static final int messenger_button_blue_bg_round = 0x7f020044;
        public static final int messenger_button_blue_bg_selector = 0x7f020045;
        public static final int messenger_button_send_round_shadow = 0x7f020046;
        public static final int messenger_button_white_bg_round = 0x7f020047;
        public static final int messenger_button_white_bg_selector = 0x7f020048;
        public static final int welcome_logo = 0x7f020049;
    }
    public static final class id {
        public static final int adjust_height = 0x7f0c0000;
        public static final int adjust_width = 0x7f0c0001;
        public static final int auto = 0x7f0c0006;
        public static final int automatic = 0x7f0c0014;
        public static final int bottom = 0x7f0c000e;
        /**
         * Facebook Like button styles
         */
        public static final int box_count = 0x7f0c000c;
        public static final int business_form = 0x7f0c001a;
        public static final int business_home_activity_record_expense = 0x7f0c001b;
        public static final int business_home_activity_record_income = 0x7f0c001c;
        public static final int business_home_progress_bar = 0x7f0c001d;
        public static final int business_list_layout = 0x7f0c001e;
        public static final int business_list_list = 0x7f0c0020;
        public static final int business_list_no_business_text = 0x7f0c0021;
        public static final int business_list_progress_bar = 0x7f0c001f;
        public static final int button = 0x7f0c000d;
        public static final int center = 0x7f0c0011;
        public static final int com_facebook_body_frame = 0x7f0c003a;
        public static final int com_facebook_button_xout = 0x7f0c003c;
        public static final int com_facebook_fragment_container = 0x7f0c0038;
        public static final int com_facebook_login_activity_progress_bar = 0x7f0c0039;
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f0c003e;
        public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f0c003d;
        public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f0c003b;
        /**
         * Sign in button colors
         */
        public static final int dark = 0x7f0c0007;
        public static final int display_always = 0x7f0c0015;
        public static final int email_login_form = 0x7f0c002d;
        public static final int facebook_login_button = 0x7f0c0032;
        public static final int google_sign_in_button = 0x7f0c0031;
        public static final int icon_only = 0x7f0c0003;
        public static final int inline = 0x7f0c000f;
        public static final int invoice_quick_entry_activity_progress_bar = 0x7f0c002a;
        public static final int invoice_quick_entry_amount = 0x7f0c0025;
        public static final int invoice_quick_entry_contact_list = 0x7f0c0027;
        public static final int invoice_quick_entry_currency = 0x7f0c0024;
        public static final int invoice_quick_entry_date = 0x7f0c0026;
        public static final int invoice_quick_entry_form = 0x7f0c0023;
        public static final int invoice_quick_entry_hidden_focus = 0x7f0c0022;
        public static final int invoice_quick_entry_invoice_account_list = 0x7f0c0029;
        public static final int invoice_quick_entry_payment_account_list = 0x7f0c0028;
        public static final int invoice_quick_entry_submit = 0x7f0c0041;
        /**
         * Facebook Profile Picture View preset sizes
         */
        public static final int large = 0x7f0c0017;
        public static final int left = 0x7f0c0012;
        public static final int light = 0x7f0c0008;
        public static final int log_in_button = 0x7f0c0036;
        public static final int login_activity_progress_bar = 0x7f0c0033;
        public static final int login_email = 0x7f0c002e;
        public static final int login_form = 0x7f0c002c;
        public static final int login_password = 0x7f0c002f;
        public static final int login_reset_password = 0x7f0c0030;
        public static final int logout_action = 0x7f0c0043;
        public static final int messenger_send_button = 0x7f0c003f;
        public static final int never_display = 0x7f0c0016;
        public static final int none = 0x7f0c0002;
        public static final int normal = 0x7f0c0018;
        /**
         * Facebook Like button object types
         */
        public static final int open_graph = 0x7f0c0009;
        public static final int page = 0x7f0c000a;
        public static final int right = 0x7f0c0013;
        public static final int settings_action = 0x7f0c0040;
        public static final int sign_up_button = 0x7f0c0037;
        public static final int small = 0x7f0c0019;
        public static final int standard = 0x7f0c0004;
        public static final int submit_login = 0x7f0c0042;
        public static final int top = 0x7f0c0010;
        public static final int unknown = 0x7f0c000b;
        public static final int web_view = 0x7f0c002b;
        public static final int welcome_button_bar = 0x7f0c0035;
        public static final int welcome_layout = 0x7f0c0034;
        public static final int wide = 0x7f0c0005;
    }
    public static final class integer {
        /**
         * Required Google Play Services SDK version.
         */
        public static final int google_play_services_version = 0x7f090000;
    }
    public static final class layout {
        public static final int activity_business_home = 0x7f030000;
        public static final int activity_business_list = 0x7f030001;
        public static final int activity_invoice_quick_entry = 0x7f030002;
        public static final int activity_licenses = 0x7f030003;
        public static final int activity_login = 0x7f030004;
        public static final int activity_welcome = 0x7f030005;
        public static final int com_facebook_activity_layout = 0x7f030006;
        public static final int com_facebook_login_fragment = 0x7f030007;
        public static final int com_facebook_tooltip_bubble = 0x7f030008;
        public static final int messenger_button_send_blue_large = 0x7f030009;
        public static final int messenger_button_send_blue_round = 0x7f03000a;
        public static final int messenger_button_send_blue_small = 0x7f03000b;
        public static final int messenger_button_send_white_large = 0x7f03000c;
        public static final int messenger_button_send_white_round = 0x7f03000d;
        public static final int messenger_button_send_white_small = 0x7f03000e;
    }
    public static final class menu {
        public static final int global = 0x7f0b0000;
        /**
         * Menu items for the Invoice Quick Entry screen
         */
        public static final int invoice_quick_entry = 0x7f0b0001;
        public static final int login = 0x7f0b0002;
        /**
         * Menu items used when the user is logged in
         */
        public static final int user = 0x7f0b0003;
    }
    public static final class string {
        public static final int alert_dialog_ok_label = 0x7f05002e;
        /**
         * The analytics write key.
         */
        public static final int analytics_write_key = 0x7f05002f;
        public static final int app_name = 0x7f050030;
        public static final int app_package_name = 0x7f050031;
        public static final int auth_google_play_services_client_facebook_display_name = 0x7f050032;
        public static final int auth_google_play_services_client_google_display_name = 0x7f050033;
        public static final int books_api_client_name = 0x7f050034;
        public static final int business_home_activity_bad_subscription_message = 0x7f050035;
        public static final int business_home_activity_default_title = 0x7f050036;
        public static final int business_home_activity_not_allowed_to_add_expense = 0x7f050037;
        public static final int business_home_activity_not_allowed_to_add_income = 0x7f050038;
        public static final int business_home_activity_record_expense_label = 0x7f050039;
        public static final int business_home_activity_record_income_label = 0x7f05003a;
        public static final int business_home_activity_subscription_alert_cancel_action_label = 0x7f05003b;
        public static final int business_home_activity_subscription_alert_launch_action_label = 0x7f05003c;
        public static final int business_home_activity_subscription_alert_title = 0x7f05003d;
        public static final int business_home_activity_subscription_failed_message = 0x7f05003e;
        public static final int business_list_activity_business_network_unavailable_message = 0x7f05003f;
        public static final int business_list_activity_business_request_failed_message = 0x7f050040;
        public static final int business_list_activity_no_business_message = 0x7f050041;
        public static final int business_list_activity_user_network_unavailable_message = 0x7f050042;
        public static final int business_list_activity_user_request_failed_message = 0x7f050043;
        /**
         * an error message display to the user about a failure to load a photo from Facebook.
         */
        public static final int com_facebook_image_download_unknown_error = 0x7f050000;
        /**
         * error message regarding internet permission
         */
        public static final int com_facebook_internet_permission_error_message = 0x7f050001;
        /**
         * error caption regarding internet permission
         */
        public static final int com_facebook_internet_permission_error_title = 0x7f050002;
        /**
         * like button text when already in a liked state
         */
        public static final int com_facebook_like_button_liked = 0x7f050003;
        /**
         * like button text when not in a liked state
         */
        public static final int com_facebook_like_button_not_liked = 0x7f050004;
        /**
         * login button text when logging in
         */
        public static final int com_facebook_loading = 0x7f050005;
        /**
         * cancel action string for the Login/Logout button
         */
        public static final int com_facebook_loginview_cancel_action = 0x7f050006;
        /**
         * login button text
         */
        public static final int com_facebook_loginview_log_in_button = 0x7f050007;
        /**
         * login button text when used as an instruction
         */
        public static final int com_facebook_loginview_log_in_button_long = 0x7f050008;
        /**
         * logout action string for the Login/Logout button
         */
        public static final int com_facebook_loginview_log_out_action = 0x7f050009;
        /**
         * logout button text
         */
        public static final int com_facebook_loginview_log_out_button = 0x7f05000a;
        /**
         * text when logged in to Facebook with a known name
         */
        public static final int com_facebook_loginview_logged_in_as = 0x7f05000b;
        /**
         * text when logged in to Facebook with an unknown name
         */
        public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f05000c;
        public static final int com_facebook_send_button_text = 0x7f05000d;
        public static final int com_facebook_share_button_text = 0x7f05000e;
        public static final int com_facebook_tooltip_default = 0x7f05000f;
        public static final int common_google_play_services_api_unavailable_text = 0x7f050010;
        public static final int common_google_play_services_enable_button = 0x7f050011;
        public static final int common_google_play_services_enable_text = 0x7f050012;
        public static final int common_google_play_services_enable_title = 0x7f050013;
        public static final int common_google_play_services_install_button = 0x7f050014;
        public static final int common_google_play_services_install_text_phone = 0x7f050015;
        public static final int common_google_play_services_install_text_tablet = 0x7f050016;
        public static final int common_google_play_services_install_title = 0x7f050017;
        public static final int common_google_play_services_invalid_account_text = 0x7f050018;
        public static final int common_google_play_services_invalid_account_title = 0x7f050019;
        public static final int common_google_play_services_network_error_text = 0x7f05001a;
        public static final int common_google_play_services_network_error_title = 0x7f05001b;
        public static final int common_google_play_services_notification_ticker = 0x7f05001c;
        public static final int common_google_play_services_restricted_profile_text = 0x7f05001d;
        public static final int common_google_play_services_restricted_profile_title = 0x7f05001e;
        public static final int common_google_play_services_sign_in_failed_text = 0x7f05001f;
        public static final int common_google_play_services_sign_in_failed_title = 0x7f050020;
        public static final int common_google_play_services_unknown_issue = 0x7f050021;
        public static final int common_google_play_services_unsupported_text = 0x7f050022;
        public static final int common_google_play_services_unsupported_title = 0x7f050023;
        public static final int common_google_play_services_update_button = 0x7f050024;
        public static final int common_google_play_services_update_text = 0x7f050025;
        public static final int common_google_play_services_update_title = 0x7f050026;
        public static final int common_google_play_services_updating_text = 0x7f050027;
        public static final int common_google_play_services_updating_title = 0x7f050028;
        public static final int common_google_play_services_wear_update_text = 0x7f050029;
        public static final int common_open_on_phone = 0x7f05002a;
        public static final int common_signin_button_text = 0x7f05002b;
        public static final int common_signin_button_text_long = 0x7f05002c;
        public static final int default_books_api_base_url = 0x7f050044;
        public static final int default_books_app_base_url = 0x7f050045;
        public static final int default_oauth2_base_url = 0x7f050046;
        public static final int expense_quick_entry_activity_expense_account_list_empty = 0x7f050047;
        public static final int expense_quick_entry_activity_expense_account_list_failed = 0x7f050048;
        public static final int expense_quick_entry_activity_expense_account_list_label = 0x7f050049;
        public static final int expense_quick_entry_activity_expense_account_list_title = 0x7f05004a;
        public static final int expense_quick_entry_activity_expense_created_successfully = 0x7f05004b;
        public static final int expense_quick_entry_activity_submit_failed_no_expense_account = 0x7f05004c;
        public static final int expense_quick_entry_activity_title = 0x7f05004d;
        public static final int expense_quick_entry_activity_vendor_list_empty = 0x7f05004e;
        public static final int expense_quick_entry_activity_vendor_list_failed = 0x7f05004f;
        public static final int expense_quick_entry_activity_vendor_list_label = 0x7f050050;
        public static final int expense_quick_entry_activity_vendor_list_title = 0x7f050051;
        /**
         * The Facebook app ID.
         */
        public static final int facebook_app_id = 0x7f050052;
        public static final int facebook_login_error = 0x7f050053;
        public static final int facebook_login_unregistered_account = 0x7f050054;
        public static final int google_login_missing_google_apis = 0x7f050055;
        public static final int google_login_unregistered_account = 0x7f050056;
        /**
         * The HockeyApp app ID.
         */
        public static final int hockey_app_id = 0x7f050057;
        public static final int income_quick_entry_activity_customer_list_empty = 0x7f050058;
        public static final int income_quick_entry_activity_customer_list_failed = 0x7f050059;
        public static final int income_quick_entry_activity_customer_list_label = 0x7f05005a;
        public static final int income_quick_entry_activity_customer_list_title = 0x7f05005b;
        public static final int income_quick_entry_activity_income_account_list_empty = 0x7f05005c;
        public static final int income_quick_entry_activity_income_account_list_failed = 0x7f05005d;
        public static final int income_quick_entry_activity_income_account_list_label = 0x7f05005e;
        public static final int income_quick_entry_activity_income_account_list_title = 0x7f05005f;
        public static final int income_quick_entry_activity_income_created_successfully = 0x7f050060;
        public static final int income_quick_entry_activity_submit_failed_no_income_account = 0x7f050061;
        public static final int income_quick_entry_activity_title = 0x7f050062;
        public static final int invoice_quick_entry_activity_amount_label = 0x7f050063;
        public static final int invoice_quick_entry_activity_create_failed = 0x7f050064;
        public static final int invoice_quick_entry_activity_line_item_limit_exceeded = 0x7f050065;
        public static final int invoice_quick_entry_activity_payment_account_list_empty = 0x7f050066;
        public static final int invoice_quick_entry_activity_payment_account_list_failed = 0x7f050067;
        public static final int invoice_quick_entry_activity_payment_account_list_label = 0x7f050068;
        public static final int invoice_quick_entry_activity_payment_account_list_title = 0x7f050069;
        public static final int invoice_quick_entry_activity_payment_terms_due_on_receipt = 0x7f05006a;
        public static final int invoice_quick_entry_activity_pick_date_label = 0x7f05006b;
        public static final int invoice_quick_entry_activity_submit_failed_amount_zero = 0x7f05006c;
        public static final int invoice_quick_entry_activity_submit_failed_locked_period = 0x7f05006d;
        public static final int invoice_quick_entry_activity_submit_failed_no_amount = 0x7f05006e;
        public static final int invoice_quick_entry_activity_submit_failed_no_date = 0x7f05006f;
        public static final int invoice_quick_entry_activity_submit_failed_no_terms = 0x7f050070;
        public static final int invoice_quick_entry_activity_submit_label = 0x7f050071;
        public static final int login_activity_bad_credentials_message = 0x7f050072;
        public static final int login_activity_email_label = 0x7f050073;
        public static final int login_activity_forgot_password_label = 0x7f050074;
        public static final int login_activity_invalid_client_credentials = 0x7f050075;
        public static final int login_activity_login_action_label = 0x7f050076;
        public static final int login_activity_login_expired_message = 0x7f050077;
        public static final int login_activity_login_success = 0x7f050078;
        public static final int login_activity_network_request_failed = 0x7f050079;
        public static final int login_activity_password_label = 0x7f05007a;
        public static final int login_activity_title = 0x7f05007b;
        public static final int logout_action_label = 0x7f05007c;
        public static final int messenger_send_button_text = 0x7f05002d;
        public static final int network_unavailable_message = 0x7f05007d;
        public static final int oauth2_client_id = 0x7f05007e;
        public static final int oauth2_client_secret = 0x7f05007f;
        public static final int server_google_client_id = 0x7f050080;
        public static final int settings_about_category_title = 0x7f050081;
        public static final int settings_action_label = 0x7f050082;
        public static final int settings_activity_title = 0x7f050083;
        public static final int settings_books_api_title = 0x7f050084;
        public static final int settings_books_app_title = 0x7f050085;
        public static final int settings_build_number = 0x7f050086;
        public static final int settings_dev_category_title = 0x7f050087;
        public static final int settings_licenses_title = 0x7f050088;
        public static final int settings_oauth2_title = 0x7f050089;
        public static final int settings_version_title = 0x7f05008a;
        public static final int sign_up_url = 0x7f05008b;
        public static final int welcome_activity_log_in = 0x7f05008c;
        public static final int welcome_activity_message_ixbenex = 0x7f05008d;
        public static final int welcome_activity_sign_up = 0x7f05008e;
        public static final int welcome_activity_welcome_icon_description = 0x7f05008f;
    }
    public static final class style {
        /** Base application theme.
         */
        public static final int AppTheme = 0x7f0a0000;
        public static final int BusinessListTheme = 0x7f0a0001;
        public static final int Ixbenex_AppTheme = 0x7f0a0002;
        public static final int Ixbenex_AppTheme_Button = 0x7f0a0003;
        public static final int Ixbenex_BusinessListTheme = 0x7f0a0004;
        public static final int Ixbenex_WelcomeTheme = 0x7f0a0005;
        public static final int MessengerButton = 0x7f0a0006;
        public static final int MessengerButtonText = 0x7f0a000d;
        public static final int MessengerButtonText_Blue = 0x7f0a000e;
        public static final int MessengerButtonText_Blue_Large = 0x7f0a000f;
        public static final int MessengerButtonText_Blue_Small = 0x7f0a0010;
        public static final int MessengerButtonText_White = 0x7f0a0011;
        public static final int MessengerButtonText_White_Large = 0x7f0a0012;
        public static final int MessengerButtonText_White_Small = 0x7f0a0013;
        public static final int MessengerButton_Blue = 0x7f0a0007;
        public static final int MessengerButton_Blue_Large = 0x7f0a0008;
        public static final int MessengerButton_Blue_Small = 0x7f0a0009;
        public static final int MessengerButton_White = 0x7f0a000a;
        public static final int MessengerButton_White_Large = 0x7f0a000b;
        public static final int MessengerButton_White_Small = 0x7f0a000c;
        public static final int com_facebook_button = 0x7f0a0014;
        public static final int com_facebook_button_like = 0x7f0a0015;
        public static final int com_facebook_button_send = 0x7f0a0016;
        public static final int com_facebook_button_share = 0x7f0a0017;
        public static final int com_facebook_loginview_default_style = 0x7f0a0018;
        public static final int com_facebook_loginview_silver_style = 0x7f0a0019;
        public static final int tooltip_bubble_text = 0x7f0a001a;
    }
    public static final class styleable {
        /** Attributes that can be used with a LoadingImageView.
           Include the following attributes:
                    
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #LoadingImageView_circleCrop com.ixbenex.hamdroid:circleCrop}</code></td><td> Set this attribute to true if you want the ImageView to be masked
                            to a circle.</td></tr>
           <tr><td><code>{@link #LoadingImageView_imageAspectRatio com.ixbenex.hamdroid:imageAspectRatio}</code></td><td> The desired aspect ratio for the image. <p>Must be a floating point value, such as "<code>1.2</code>".</td></tr>
           <tr><td><code>{@link #LoadingImageView_imageAspectRatioAdjust com.ixbenex.hamdroid:imageAspectRatioAdjust}</code></td><td> Controls how the image should be resized or moved to match the specified
                            aspect ratio.</td></tr>
           </table>
           @see #LoadingImageView_circleCrop
           @see #LoadingImageView_imageAspectRatio
           @see #LoadingImageView_imageAspectRatioAdjust
         */
        public static final int[] LoadingImageView = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        /**
          <p>This symbol is the offset where the {@link com.ixbenex.hamdroid.R.attr#circleCrop}
          attribute's value can be found in the {@link #LoadingImageView} array.


          @attr name com.ixbenex.hamdroid:circleCrop
        */
        public static final int LoadingImageView_circleCrop = 2;
        /**
          <p>This symbol is the offset where the {@link com.ixbenex.hamdroid.R.attr#imageAspectRatio}
          attribute's value can be found in the {@link #LoadingImageView} array.


          @attr name com.ixbenex.hamdroid:imageAspectRatio
        */
        public static final int LoadingImageView_imageAspectRatio = 1;
        /**
          <p>This symbol is the offset where the {@link com.ixbenex.hamdroid.R.attr#imageAspectRatioAdjust}
          attribute's value can be found in the {@link #LoadingImageView} array.


          @attr name com.ixbenex.hamdroid:imageAspectRatioAdjust
        */
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        /** Attributes that can be used with a SignInButton.
           Include the following attributes:
                    
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #SignInButton_buttonSize com.ixbenex.hamdroid:buttonSize}</code></td><td>The desired size of the widget.</td></tr>
           <tr><td><code>{@link #SignInButton_colorScheme com.ixbenex.hamdroid:colorScheme}</code></td><td>The color scheme to use for the widget.</td></tr>
           <tr><td><code>{@link #SignInButton_scopeUris com.ixbenex.hamdroid:scopeUris}</code></td><td>Comma separated list of scopes to be requested at sign-in time.</td></tr>
           </table>
           @see #SignInButton_buttonSize
           @see #SignInButton_colorScheme
           @see #SignInButton_scopeUris
         */
        public static final int[] SignInButton = {
            0x7f010003, 0x7f010004, 0x7f010005
        };
        /**
          <p>This symbol is the offset where the {@link com.ixbenex.hamdroid.R.attr#buttonSize}
          attribute's value can be found in the {@link #SignInButton} array.

          <p>May be one of the following constant values.
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <colgroup align="left" />
          <thead>
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          </thead>
          <tr><td><code>standard</code></td><td>0</td><td>A standard-size widget with an icon and text.</td></tr>
          <tr><td><code>wide</code></td><td>1</td><td>A wider version of the standard-size widget.</td></tr>
          <tr><td><code>icon_only</code></td><td>2</td><td>An icon-only widget with fixed width and height.</td></tr>
          </table>

          @attr name com.ixbenex.hamdroid:buttonSize
        */
        public static final int SignInButton_buttonSize = 0;
        /**
          <p>This symbol is the offset where the {@link com.ixbenex.hamdroid.R.attr#colorScheme}
          attribute's value can be found in the {@link #SignInButton} array.

          <p>May be one of the following constant values.
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <colgroup align="left" />
          <thead>
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          </thead>
          <tr><td><code>light</code></td><td>0</td><td>Light scheme: suitable for light UI backgrounds.</td></tr>
          <tr><td><code>dark</code></td><td>1</td><td>Dark scheme: suitable for dark UI backgrounds.</td></tr>
          </table>

          @attr name com.ixbenex.hamdroid:colorScheme
        */
        public static final int SignInButton_colorScheme = 1;
        /**
          <p>This symbol is the offset where the {@link com.ixbenex.hamdroid.R.attr#scopeUris}
          attribute's value can be found in the {@link #SignInButton} array.


          @attr name com.ixbenex.hamdroid:scopeUris
        */
        public static final int SignInButton_scopeUris = 2;
        /** Attributes that can be used with a com_facebook_like_view.
           Include the following attributes:
                    
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_facebook_like_view_com_facebook_auxiliary_view_position com.ixbenex.hamdroid:com_facebook_auxiliary_view_position}</code></td><td>The placement of the auxiliary field.</td></tr>
           <tr><td><code>{@link #com_facebook_like_view_com_facebook_foreground_color com.ixbenex.hamdroid:com_facebook_foreground_color}</code></td><td>The color to be used for text.</td></tr>
           <tr><td><code>{@link #com_facebook_like_view_com_facebook_horizontal_alignment com.ixbenex.hamdroid:com_facebook_horizontal_alignment}</code></td><td>The alignment of the view.</td></tr>
           <tr><td><code>{@link #com_facebook_like_view_com_facebook_object_id com.ixbenex.hamdroid:com_facebook_object_id}</code></td><td>The ID of the object to like.</td></tr>
           <tr><td><code>{@link #com_facebook_like_view_com_facebook_object_type com.ixbenex.hamdroid:com_facebook_object_type}</code></td><td>The type of the object to like.</td></tr>
           <tr><td><code>{@link #com_facebook_like_view_com_facebook_style com.ixbenex.hamdroid:com_facebook_style}</code></td><td>The visual style of the like button.</td></tr>
           </table>
           @see #com_facebook_like_view_com_facebook_auxiliary_view_position
           @see #com_facebook_like_view_com_facebook_foreground_color
           @see #com_facebook_like_view_com_facebook_horizontal_alignment
           @see #com_facebook_like_view_com_facebook_object_id
           @see #com_facebook_like_view_com_facebook_object_type
           @see #com_facebook_like_view_com_facebook_style
         */
        public static final int[] com_facebook_like_view = {
            0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
            0x7f01000a, 0x7f01000b
        };
        /**
          <p>This symbol is the offset where the {@link com.ixbenex.hamdroid.R.attr#com_facebook_auxiliary_view_position}
          attribute's value can be found in the {@link #com_facebook_like_view} array.

          <p>May be one of the following constant values.
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <colgroup align="left" />
          <thead>
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          </thead>
          <tr><td><code>inline</code></td><td>0</td><td></td></tr>
          <tr><td><code>top</code></td><td>1</td><td></td></tr>
          <tr><td><code>bottom</code></td><td>2</td><td></td></tr>
          </table>

          @attr name com.ixbenex.hamdroid:com_facebook_auxiliary_view_position
        */
        public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 4;
        /**
          <p>This symbol is the offset where the {@link com.ixbenex.hamdroid.R.attr#com_facebook_foreground_color}
          attribute's value can be found in the {@link #com_facebook_like_view} array.


          @attr name com.ixbenex.hamdroid:com_facebook_foreground_color
        */
        public static final int com_facebook_like_view_com_facebook_foreground_color = 0;
        /**
          <p>This symbol is the offset where the {@link com.ixbenex.hamdroid.R.attr#com_facebook_horizontal_alignment}
          attribute's value can be found in the {@link #com_facebook_like_view} array.

          <p>May be one of the following constant values.
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <colgroup align="left" />
          <thead>
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          </thead>
          <tr><td><code>left</code></td><td>0</td><td></td></tr>
          <tr><td><code>center</code></td><td>1</td><td></td></tr>
          <tr><td><code>right</code></td><td>2</td><td></td></tr>
          </table>

          @attr name com.ixbenex.hamdroid:com_facebook_horizontal_alignment
        */
        public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 5;
        /**
          <p>This symbol is the offset where the {@link com.ixbenex.hamdroid.R.attr#com_facebook_object_id}
          attribute's value can be found in the {@link #com_facebook_like_view} array.


          @attr name com.ixbenex.hamdroid:com_facebook_object_id
        */
        public static final int com_facebook_like_view_com_facebook_object_id = 1;
        /**
          <p>This symbol is the offset where the {@link com.ixbenex.hamdroid.R.attr#com_facebook_object_type}
          attribute's value can be found in the {@link #com_facebook_like_view} array.

          <p>May be one of the following constant values.
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <colgroup align="left" />
          <thead>
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          </thead>
          <tr><td><code>unknown</code></td><td>0</td><td>Indicates an error state</td></tr>
          <tr><td><code>page</code></td><td>1</td><td>Indicates that the object is a traditional page</td></tr>
          <tr><td><code>open_graph</code></td><td>2</td><td>Indicates that the object is an Open Graph object</td></tr>
          </table>

          @attr name com.ixbenex.hamdroid:com_facebook_object_type
        */
        public static final int com_facebook_like_view_com_facebook_object_type = 2;
        /**
          <p>This symbol is the offset where the {@link com.ixbenex.hamdroid.R.attr#com_facebook_style}
          attribute's value can be found in the {@link #com_facebook_like_view} array.

          <p>May be one of the following constant values.
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <colgroup align="left" />
          <thead>
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          </thead>
          <tr><td><code>standard</code></td><td>0</td><td>A large button with a single line of social text next to it</td></tr>
          <tr><td><code>button_count</code></td><td>1</td><td>A small button with an adjacent bubble for displaying an aggregate count</td></tr>
          <tr><td><code>box_count</code></td><td>2</td><td>A large button with an adjacent box for displaying an aggregate count</td></tr>
          </table>

          @attr name com.ixbenex.hamdroid:com_facebook_style
        */
        public static final int com_facebook_like_view_com_facebook_style = 3;
        /** Attributes that can be used with a com_facebook_login_view.
           Include the following attributes:
                    
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_facebook_login_view_com_facebook_confirm_logout com.ixbenex.hamdroid:com_facebook_confirm_logout}</code></td><td> <code>Boolean</code> indicating whether a confirmation dialog should be displayed
            when the user presses the logout button.</td></tr>
           <tr><td><code>{@link #com_facebook_login_view_com_facebook_login_text com.ixbenex.hamdroid:com_facebook_login_text}</code></td><td> <code>String</code> to use for the "log in" button, instead of the default
            defined by the SDK; optional.</td></tr>
           <tr><td><code>{@link #com_facebook_login_view_com_facebook_logout_text com.ixbenex.hamdroid:com_facebook_logout_text}</code></td><td> <code>String</code> to use for the "log out" button, instead of the default
            defined by the SDK; optional.</td></tr>
           <tr><td><code>{@link #com_facebook_login_view_com_facebook_tooltip_mode com.ixbenex.hamdroid:com_facebook_tooltip_mode}</code></td><td>The mode with which the tooltip bubble is set up.</td></tr>
           </table>
           @see #com_facebook_login_view_com_facebook_confirm_logout
           @see #com_facebook_login_view_com_facebook_login_text
           @see #com_facebook_login_view_com_facebook_logout_text
           @see #com_facebook_login_view_com_facebook_tooltip_mode
         */
        public static final int[] com_facebook_login_view = {
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f
        };
        /**
          <p>This symbol is the offset where the {@link com.ixbenex.hamdroid.R.attr#com_facebook_confirm_logout}
          attribute's value can be found in the {@link #com_facebook_login_view} array.


          <p>May be a boolean value, such as "<code>true</code>" or
          "<code>false</code>".

          @attr name com.ixbenex.hamdroid:com_facebook_confirm_logout
        */
        public static final int com_facebook_login_view_com_facebook_confirm_logout = 0;
        /**
          <p>This symbol is the offset where the {@link com.ixbenex.hamdroid.R.attr#com_facebook_login_text}
          attribute's value can be found in the {@link #com_facebook_login_view} array.


          @attr name com.ixbenex.hamdroid:com_facebook_login_text
        */
        public static final int com_facebook_login_view_com_facebook_login_text = 1;
        /**
          <p>This symbol is the offset where the {@link com.ixbenex.hamdroid.R.attr#com_facebook_logout_text}
          attribute's value can be found in the {@link #com_facebook_login_view} array.


          @attr name com.ixbenex.hamdroid:com_facebook_logout_text
        */
        public static final int com_facebook_login_view_com_facebook_logout_text = 2;
        /**
          <p>This symbol is the offset where the {@link com.ixbenex.hamdroid.R.attr#com_facebook_tooltip_mode}
          attribute's value can be found in the {@link #com_facebook_login_view} array.

          <p>May be one of the following constant values.
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <colgroup align="left" />
          <thead>
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          </thead>
          <tr><td><code>blue</code></td><td>-1</td><td></td></tr>
          <tr><td><code>black</code></td><td>0</td><td></td></tr>
          </table>

          @attr name com.ixbenex.hamdroid:com_facebook_tooltip_mode
        */
        public static final int com_facebook_login_view_com_facebook_tooltip_mode = 3;
        /** Attributes that can be used with a com_facebook_profile_picture_view.
           Include the following attributes:
                    
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_facebook_profile_picture_view_com_facebook_is_cropped com.ixbenex.hamdroid:com_facebook_is_cropped}</code></td><td> The shape of the profile picture.</td></tr>
           <tr><td><code>{@link #com_facebook_profile_picture_view_com_facebook_preset_size com.ixbenex.hamdroid:com_facebook_preset_size}</code></td><td>The visual style of the user's profile picture.</td></tr>
           </table>
           @see #com_facebook_profile_picture_view_com_facebook_is_cropped
           @see #com_facebook_profile_picture_view_com_facebook_preset_size
         */
        public static final int[] com_facebook_profile_picture_view = {
            0x7f010010, 0x7f010011
        };
        /**
          <p>This symbol is the offset where the {@link com.ixbenex.hamdroid.R.attr#com_facebook_is_cropped}
          attribute's value can be found in the {@link #com_facebook_profile_picture_view} array.


          <p>May be a boolean value, such as "<code>true</code>" or
          "<code>false</code>".

          @attr name com.ixbenex.hamdroid:com_facebook_is_cropped
        */
        public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 1;
        /**
          <p>This symbol is the offset where the {@link com.ixbenex.hamdroid.R.attr#com_facebook_preset_size}
          attribute's value can be found in the {@link #com_facebook_profile_picture_view} array.

          <p>May be one of the following constant values.
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <colgroup align="left" />
          <thead>
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          </thead>
          <tr><td><code>small</code></td><td>-1</td><td></td></tr>
          <tr><td><code>normal</code></td><td>-2</td><td></td></tr>
          <tr><td><code>large</code></td><td>-3</td><td></td></tr>
          </table>

          @attr name com.ixbenex.hamdroid:com_facebook_preset_size
        */
        public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 0;
    };
    public static final class xml {
        public static final int dev_settings = 0x7f040000;
        public static final int settings = 0x7f040001;
    }
}
