/*
 * Stand-in for the Books API and its OAuth2 token server (stubs/), which can't be had here: a small
 * working replacement, own code. It reads users, their linked Google and Facebook accounts,
 * businesses, contacts and accounts from a seed file, issues and checks tokens, and keeps the
 * records posted to it in memory. It listens on 127.0.0.1 only.
 *
 * Run alone: java booksapi.BooksApiServer [port] [seed file] [access token lifetime in seconds]
 */
package booksapi;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BooksApiServer {
    static final String EXTERNAL_PROVIDER_GRANT = "https://www.accounts.example/oauth2/external-provider-grant";
    private static final Pattern BUSINESS_PATH = Pattern.compile("/api/businesses/(\\d+)/(.+)");
    private static final List<String> INVOICE_PAYMENT_TYPES = List.of("Accounts Receivable", "Bank", "Cash");
    private static final List<String> BILL_PAYMENT_TYPES = List.of("Accounts Payable", "Bank", "Cash", "Credit Card");

    private final ObjectMapper mapper = new ObjectMapper();
    private final JsonNode seed;
    private final HttpServer server;
    private final Map<String, JsonNode> refreshTokens = new HashMap<>();
    private final Map<String, AccessToken> accessTokens = new HashMap<>();
    private final Map<Long, List<JsonNode>> records = new HashMap<>();
    private volatile long accessTokenLifetimeMillis;

    private static class AccessToken {
        final JsonNode user;
        final long expiresAt;

        AccessToken(JsonNode user, long expiresAt) {
            this.user = user;
            this.expiresAt = expiresAt;
        }
    }

    private static class ApiError extends Exception {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public BooksApiServer(int port, File seedFile, long accessTokenLifetimeSeconds) throws IOException {
        seed = mapper.readTree(seedFile);
        accessTokenLifetimeMillis = accessTokenLifetimeSeconds * 1000;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File seedFile = new File(args.length > 1 ? args[1] : "stubs/books-seed.json");
        long lifetime = args.length > 2 ? Long.parseLong(args[2]) : 3600;
        BooksApiServer booksApiServer = new BooksApiServer(port, seedFile, lifetime);
        booksApiServer.start();
        System.out.println("Books API stand-in listening on " + booksApiServer.baseUrl());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL, ending in "/", that the app's three base-URL settings point at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Access tokens issued from now on live this long. */
    public void setAccessTokenLifetimeMillis(long millis) {
        accessTokenLifetimeMillis = millis;
    }

    /** The records posted to a business, in the order they were stored. */
    public synchronized List<JsonNode> records(long businessId) {
        return new ArrayList<>(records.getOrDefault(businessId, List.of()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonNode body;
        try {
            synchronized (this) {
                body = route(exchange);
            }
        } catch (ApiError error) {
            status = error.status;
            body = mapper.createObjectNode().put("error", error.getMessage());
            // On /oauth2/ paths a 401 invalid_client goes out without a WWW-Authenticate header,
            // whereas OAuth2 requires one matching the scheme the client used when it sent an
            // Authorization header.
            if (status == 401 && !exchange.getRequestURI().getPath().startsWith("/oauth2/")) {
                exchange.getResponseHeaders().add("WWW-Authenticate", "Bearer error=\"invalid_token\"");
            }
        } catch (RuntimeException error) {
            status = 400;
            body = mapper.createObjectNode().put("error", String.valueOf(error.getMessage()));
        }
        // Token responses leave this method without a Cache-Control: no-store header, which OAuth2
        // requires on every response that carries tokens.
        byte[] bytes = mapper.writeValueAsBytes(body);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonNode route(HttpExchange exchange) throws IOException, ApiError {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String requestBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (path.equals("/oauth2/token") && method.equals("POST")) {
            checkClient(exchange.getRequestHeaders().getFirst("Authorization"));
            return token(parseQuery(requestBody));
        }
        if (!path.startsWith("/api/")) {
            throw new ApiError(404, "not found");
        }
        JsonNode user = bearerUser(exchange.getRequestHeaders().getFirst("Authorization"));
        if (path.equals("/api/users/me.json") && method.equals("GET")) {
            return mapper.createObjectNode().put("id", user.get("id").asLong()).set("contactInformation",
                    contactInformation(user));
        }
        if (path.equals("/api/users/me/businesses.json") && method.equals("GET")) {
            ArrayNode result = mapper.createArrayNode();
            for (JsonNode business : seed.get("businesses")) {
                if (business.get("privileges").has(user.get("id").asText())) {
                    result.add(businessJson(business, user));
                }
            }
            return result;
        }
        Matcher matcher = BUSINESS_PATH.matcher(path);
        if (!matcher.matches()) {
            throw new ApiError(404, "not found");
        }
        JsonNode business = business(Long.parseLong(matcher.group(1)), user);
        String rest = matcher.group(2);
        if (method.equals("POST")) {
            if (rest.equals("records/invoices.json")) {
                return postRecord(business, user, mapper.readTree(requestBody), "invoice", "customer", "Income", INVOICE_PAYMENT_TYPES, "INV");
            } else if (rest.equals("records/bills.json")) {
                return postRecord(business, user, mapper.readTree(requestBody), "bill", "vendor", "Expense", BILL_PAYMENT_TYPES, "BILL");
            }
            throw new ApiError(404, "not found");
        }
        switch (rest) {
            case "subscription.json":
                return ((ObjectNode) business.get("subscription").deepCopy()).put("business", business.get("id").asLong());
            case "contacts/customers.json":
                return contacts(business, "customer");
            case "contacts/vendors.json":
                return contacts(business, "vendor");
            case "accounts/income.json":
                return accounts(business, List.of("Income"));
            case "accounts/expense.json":
                return accounts(business, List.of("Expense"));
            case "accounts.json":
                return accounts(business, parseQuery(exchange.getRequestURI().getRawQuery()).getOrDefault("type", List.of()));
            default:
                throw new ApiError(404, "not found");
        }
    }

    private void checkClient(String authorization) throws ApiError {
        if (authorization != null && authorization.startsWith("Basic ")) {
            String credentials = new String(Base64.getMimeDecoder().decode(authorization.substring(6)), StandardCharsets.UTF_8);
            for (JsonNode client : seed.get("clients")) {
                if (credentials.equals(client.get("id").asText() + ":" + client.get("secret").asText())) {
                    return;
                }
            }
        }
        throw new ApiError(401, "invalid_client");
    }

    private JsonNode token(Map<String, List<String>> form) throws ApiError {
        String grantType = first(form, "grant_type");
        JsonNode user = null;
        if ("password".equals(grantType)) {
            user = findUser("email", first(form, "username"));
            if (user != null && !user.get("password").asText().equals(first(form, "password"))) {
                user = null;
            }
        } else if ("refresh_token".equals(grantType)) {
            user = refreshTokens.get(first(form, "refresh_token"));
        } else if (EXTERNAL_PROVIDER_GRANT.equals(grantType)) {
            user = providerUser(first(form, "provider_name"), first(form, "provider_access_token"));
        }
        if (user == null) {
            // Any grant_type other than the three handled, including a missing one, ends here as
            // invalid_grant, whereas OAuth2 answers an unknown grant type with
            // unsupported_grant_type and a missing parameter with invalid_request.
            throw new ApiError(400, "invalid_grant");
        }
        String accessToken = UUID.randomUUID().toString();
        String refreshToken = UUID.randomUUID().toString();
        long lifetime = accessTokenLifetimeMillis;
        accessTokens.put(accessToken, new AccessToken(user, System.currentTimeMillis() + lifetime));
        refreshTokens.put(refreshToken, user);
        return mapper.createObjectNode()
                .put("access_token", accessToken)
                .put("refresh_token", refreshToken)
                .put("token_type", "bearer")
                .put("expires_in", lifetime / 1000)
                .put("user_email", user.get("email").asText());
    }

    /** Tokens as the Google and Facebook stand-ins in stubs/ hand them out. */
    private JsonNode providerUser(String providerName, String providerToken) {
        if (providerToken == null) {
            return null;
        }
        if ("google".equals(providerName)) {
            String suffix = "-for-" + seed.get("googleClientId").asText();
            if (providerToken.startsWith("google-token-") && providerToken.endsWith(suffix)) {
                return findUser("google", providerToken.substring(13, providerToken.length() - suffix.length()));
            }
        } else if ("facebook".equals(providerName) && providerToken.startsWith("facebook-token-")) {
            return findUser("facebook", providerToken.substring(15));
        }
        return null;
    }

    private JsonNode findUser(String field, String value) {
        for (JsonNode user : seed.get("users")) {
            if (user.has(field) && user.get(field).asText().equals(value)) {
                return user;
            }
        }
        return null;
    }

    private JsonNode bearerUser(String authorization) throws ApiError {
        // The scheme words "Bearer " and, in checkClient, "Basic " are matched case-sensitively
        // here, whereas HTTP authentication schemes are case-insensitive, so a header reading
        // "bearer abc" is refused.
        AccessToken token = authorization != null && authorization.startsWith("Bearer ")
                ? accessTokens.get(authorization.substring(7).trim()) : null;
        // A request with no Authorization header also gets the invalid_token error, whereas OAuth2
        // bearer usage says a request lacking any credentials should get a bare challenge with no
        // error code.
        if (token == null || token.expiresAt <= System.currentTimeMillis()) {
            throw new ApiError(401, "invalid_token");
        }
        return token.user;
    }

    private JsonNode business(long businessId, JsonNode user) throws ApiError {
        for (JsonNode business : seed.get("businesses")) {
            if (business.get("id").asLong() == businessId) {
                if (!business.get("privileges").has(user.get("id").asText())) {
                    throw new ApiError(403, "not your business");
                }
                return business;
            }
        }
        throw new ApiError(404, "no such business");
    }

    private ObjectNode contactInformation(JsonNode person) {
        ObjectNode result = mapper.createObjectNode();
        for (String field : List.of("name", "email", "firstName", "lastName")) {
            if (person.has(field)) {
                result.set(field, person.get(field));
            }
        }
        return result;
    }

    private JsonNode businessJson(JsonNode business, JsonNode user) {
        ObjectNode result = mapper.createObjectNode();
        result.put("id", business.get("id").asLong());
        result.set("contactInformation", contactInformation(business));
        result.put("currency", business.get("currency").asText());
        result.put("creationDate", business.get("creationDate").asText());
        result.put("periodLockingEnabled", business.path("periodLockingEnabled").asBoolean());
        result.set("lockedPeriodEndDate", business.get("lockedPeriodEndDate"));
        result.set("privileges", business.get("privileges").get(user.get("id").asText()));
        return result;
    }

    private JsonNode contacts(JsonNode business, String type) {
        ArrayNode result = mapper.createArrayNode();
        for (JsonNode contact : business.get("contacts")) {
            if (contact.get("type").asText().equals(type)) {
                result.add(mapper.createObjectNode().put("id", contact.get("id").asLong()).put("type", type)
                        .set("contactInformation", contactInformation(contact)));
            }
        }
        return result;
    }

    private JsonNode accounts(JsonNode business, List<String> types) {
        ArrayNode result = mapper.createArrayNode();
        for (JsonNode account : business.get("accounts")) {
            if (types.contains(account.get("type").asText())) {
                result.add(account);
            }
        }
        return result;
    }

    private JsonNode account(JsonNode business, long accountId) {
        for (JsonNode account : business.get("accounts")) {
            if (account.get("id").asLong() == accountId) {
                return account;
            }
        }
        return null;
    }

    private JsonNode postRecord(JsonNode business, JsonNode user, JsonNode record, String type, String contactType,
            String itemAccountType, List<String> paymentTypes, String numberPrefix) throws ApiError {
        if (!business.get("privileges").get(user.get("id").asText()).toString().contains("\"ADD_RECORDS\"")) {
            throw new ApiError(403, "not allowed to add records");
        }
        if (!business.get("subscription").get("inGoodStanding").asBoolean()) {
            throw new ApiError(402, "subscription not in good standing");
        }
        check(type.equals(record.path("type").asText()), "type must be " + type);
        check(business.get("currency").asText().equals(record.path("currency").asText()), "currency must be the business's");
        JsonNode paymentAccount = account(business, record.path("account").asLong());
        check(paymentAccount != null && paymentTypes.contains(paymentAccount.get("type").asText()), "bad payment account");
        if (!record.path("contact").isNull() && !record.path("contact").isMissingNode()) {
            boolean found = false;
            for (JsonNode contact : business.get("contacts")) {
                found |= contact.get("id").asLong() == record.get("contact").asLong() && contact.get("type").asText().equals(contactType);
            }
            check(found, "contact must be a " + contactType);
        }
        LocalDate date = LocalDate.parse(record.path("date").asText());
        LocalDate dueDate = LocalDate.parse(record.path("dueDate").asText());
        check(!dueDate.isBefore(date), "due date before date");
        if (business.path("periodLockingEnabled").asBoolean()) {
            check(date.isAfter(LocalDate.parse(business.get("lockedPeriodEndDate").asText())), "date in locked period");
        }
        long total = 0;
        check(record.path("lineItems").size() > 0, "no line items");
        for (JsonNode lineItem : record.get("lineItems")) {
            JsonNode itemAccount = account(business, lineItem.path("account").asLong());
            check(itemAccount != null && itemAccount.get("type").asText().equals(itemAccountType), "line item account must be " + itemAccountType);
            total += lineItem.path("quantity").asLong() * lineItem.path("rate").asLong();
        }
        check(total != 0 && total == record.path("totalDue").asLong() && total == record.path("balanceDue").asLong(),
                "amounts don't add up");
        List<JsonNode> stored = records.computeIfAbsent(business.get("id").asLong(), id -> new ArrayList<>());
        ObjectNode result = record.deepCopy();
        result.put("id", stored.size() + 1);
        result.put("number", String.format("%s-%04d", numberPrefix, stored.size() + 1));
        stored.add(result);
        return result;
    }

    private static void check(boolean condition, String message) throws ApiError {
        if (!condition) {
            throw new ApiError(422, message);
        }
    }

    private static String first(Map<String, List<String>> params, String key) {
        List<String> values = params.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static Map<String, List<String>> parseQuery(String query) {
        Map<String, List<String>> result = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                String[] parts = pair.split("=", 2);
                result.computeIfAbsent(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), key -> new ArrayList<>())
                        .add(parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return result;
    }
}
