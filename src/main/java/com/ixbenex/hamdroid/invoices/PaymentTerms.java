/*
 * Models one payment option an invoice can use for an account. If the account has no standard
 * terms, the option is "paid". Otherwise it carries a terms label, and a label of the form "N
 * days" sets how many days after posting the invoice falls due. generateFromAccounts expands an
 * account array into the full list of options, and the getters and toString give display text and
 * due dates.
 */
package com.ixbenex.hamdroid.invoices;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;

public class PaymentTerms implements Serializable {
    /**
     * matches() needs the whole label to be digits followed by " days", so "30 days" gives 30
     * while "Net 30" does not match.
     */
    private static final Pattern termsPattern = Pattern.compile("([0-9]+) days");

    private AccountInfo account = null;
    private String termsLabel;
    private boolean alreadyPaid;
    private int daysDue;

    public PaymentTerms(AccountInfo account) {
        this(account, "", true);
    }

    public PaymentTerms(AccountInfo account, String label) {
        this(account, label, false);
    }

    public PaymentTerms(AccountInfo account, String label, boolean isImmediateDueTerms) {
        this.account = account;
        // Whether the option counts as paid depends only on the account, never on the label, so
        // the account must be non-null.
        this.alreadyPaid = StringUtils.isEmpty(account.getStandardTerms());
        // Paid options and null labels always store an empty label.
        this.termsLabel = (label == null || alreadyPaid) ? "" : label;
        this.daysDue = 0;

        if (!alreadyPaid) {
            Matcher termsMatcher = termsPattern.matcher(termsLabel);
            if (termsMatcher.matches()) {
                // A digit run too large for an int makes parseInt throw.
                daysDue = Integer.parseInt(termsMatcher.group(1));
            } else if (!isImmediateDueTerms) {
                Log.w(PaymentTerms.class.getName(), String.format(Locale.ENGLISH, "Couldn't parse an accounts payable term [%s], treating it as immediately due", termsLabel));
            }
        }
    }

    public AccountInfo getAccount() {
        return account;
    }

    public String getTermsLabel() {
        return termsLabel;
    }

    public int getDaysDue() {
        return daysDue;
    }

    public Date getDueDateFromPostingDate(Date postingDate) {
        return DateUtils.addDays(postingDate, this.daysDue);
    }

    /**
     * With daysDue 30 this returns "net 30". A "0 days" label or an unparsed label gives "due on
     * receipt".
     */
    public String getTermsString() {
        if (alreadyPaid) {
            return "paid";
        } else if (daysDue > 0)
            return String.format(Locale.ENGLISH, "net %d", daysDue);
        else {
            return "due on receipt";
        }
    }

    @Override
    public String toString() {
        if (alreadyPaid) {
            return account.toString();
        } else {
            return String.format(Locale.ENGLISH, "%s - %s", account.toString(), termsLabel);
        }
    }

    /**
     * An account without terms yields one paid option. An account with terms yields a
     * due-on-receipt option first, then one option per comma-separated trimmed label, so "15 days,
     * 30 days" gives three options.
     */
    static List<PaymentTerms> generateFromAccounts(AccountInfo[] accounts, String dueOnReceiptLabel) {
        List<PaymentTerms> paymentTerms = new ArrayList<PaymentTerms>();

        for (AccountInfo account : accounts) {
            if (StringUtils.isEmpty(account.getStandardTerms())) {
                paymentTerms.add(new PaymentTerms(account));
            } else {
                paymentTerms.add(new PaymentTerms(account, dueOnReceiptLabel, true));
                String[] termsLabels = account.getStandardTerms().split(",");
                for (String termsLabel : termsLabels) {
                    paymentTerms.add(new PaymentTerms(account, termsLabel.trim()));
                }
            }
        }
        return paymentTerms;
    }
}
