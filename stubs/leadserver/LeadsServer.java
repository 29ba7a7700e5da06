/*
 * Stand-in for the leads API server, which can't be had here. It answers HttpHelper's five
 * requests (login, getlead, buylead, mylead, showcredit) on 127.0.0.1 from vendor accounts and
 * leads kept in memory, seeded from leads-seed.json beside this file. Start it alone with
 *   mvn -q compile exec:java -Dexec.mainClass=leadserver.LeadsServer -Dexec.arguments=PORT
 * and point the app at it with -Dleadhub.api.url=http://127.0.0.1:PORT/
 */
package leadserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LeadsServer {

    /** The body that the app's parseResponse takes for a wrong user name and password pair. */
    static final String ERROR_RESP_LOGIN = "{\"status\":0,\"comp_id\":0,\"msg\":\"Error: User Name & Password is invalid\"}";

    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern ROUTE = Pattern.compile("r=api/(\\w+)");

    private static LeadsServer running;

    private final Gson gson = new Gson();
    private final HttpServer server;
    private List<Map<String, String>> accounts;
    private List<Map<String, String>> leads;

    /** Starts the server on the port (0: any free one), once per JVM; later calls return it. */
    public static synchronized LeadsServer start(int port) throws IOException {
        if (running == null) {
            running = new LeadsServer(port);
        }
        return running;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Leads server stand-in at " + start(Integer.parseInt(args[0])).url());
    }

    private LeadsServer(int port) throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Puts the accounts and leads back as the seed file has them. */
    public synchronized void reset() {
        InputStreamReader seed = new InputStreamReader(
                LeadsServer.class.getResourceAsStream("leads-seed.json"), StandardCharsets.UTF_8);
        Map<String, List<Map<String, String>>> data = gson.fromJson(seed,
                new TypeToken<Map<String, List<LinkedHashMap<String, String>>>>() {}.getType());
        accounts = data.get("accounts");
        leads = data.get("leads");
    }

    /** A copy of the account of that user name (password, comp_id, credit, device_token), or null. */
    public synchronized Map<String, String> account(String username) {
        Map<String, String> account = find(accounts, "username", username);
        return account == null ? null : new HashMap<>(account);
    }

    /** A copy of the lead of that id (sold_to is the buyer's comp_id, empty while on offer), or null. */
    public synchronized Map<String, String> lead(String id) {
        Map<String, String> lead = find(leads, "id", id);
        return lead == null ? null : new HashMap<>(lead);
    }

    private static Map<String, String> find(List<Map<String, String>> rows, String key, String value) {
        for (Map<String, String> row : rows) {
            if (row.get(key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Matcher route = ROUTE.matcher(String.valueOf(exchange.getRequestURI().getQuery()));
        Object answer = route.find() ? answer(route.group(1), form(exchange)) : null;
        byte[] body = (answer instanceof String ? (String) answer : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The fields of a multipart/form-data body, by name. */
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (at < 0) {
            return form;
        }
        String boundary = type.substring(at + 9).split(";")[0].replace("\"", "").trim();
        for (String part : body.split(Pattern.quote("--" + boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(part);
            if (headersEnd < 0 || !name.find() || name.start() > headersEnd) {
                continue;
            }
            String value = part.substring(headersEnd + 4);
            form.put(name.group(1), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
        return form;
    }

    private Object answer(String action, Map<String, String> form) {
        if (action.equals("login")) {
            Map<String, String> account = find(accounts, "username", form.get("vp_username"));
            if (account == null || !account.get("password").equals(form.get("vp_password"))) {
                return ERROR_RESP_LOGIN;
            }
            account.put("device_token", form.get("vp_device_token"));
            return reply("100", "msg", "Welcome " + account.get("username"), "comp_id", account.get("comp_id"));
        }
        Map<String, String> account = find(accounts, "username", form.get("HTTP_X_USERNAME"));
        if (account == null || !account.get("password").equals(form.get("HTTP_X_PASSWORD"))
                || !account.get("comp_id").equals(form.get("vp_company_id"))) {
            return ERROR_RESP_LOGIN;
        }
        String compId = account.get("comp_id");
        switch (action) {
            case "getlead": {
                List<Map<String, String>> offered = new ArrayList<>();
                for (Map<String, String> lead : leads) {
                    offered.add(onOffer(lead));
                }
                return offered.isEmpty() ? reply("0", "msg", "No leads") : reply("1", "mylead", offered);
            }
            case "buylead":
                return buy(account, find(leads, "id", form.get("vp_lead_id")));
            case "mylead": {
                List<Map<String, String>> bought = new ArrayList<>();
                for (Map<String, String> lead : leads) {
                    if (lead.get("sold_to").equals(compId)) {
                        Map<String, String> purchased = whole(lead);
                        purchased.put("lead_id", lead.get("id"));
                        purchased.put("lead_purchased_date", lead.get("purchased_on"));
                        purchased.put("comp_id", compId);
                        bought.add(purchased);
                    }
                }
                return bought.isEmpty() ? reply("0", "msg", "No leads bought") : reply("1", "purchasedlead", bought);
            }
            case "showcredit":
                return reply("1", "credit", account.get("credit"));
            default:
                return null;
        }
    }

    private Object buy(Map<String, String> account, Map<String, String> lead) {
        if (lead == null) {
            return reply("-1", "msg", "No such lead");
        }
        String compId = account.get("comp_id");
        if (lead.get("sold_to").equals(compId)) {
            return reply("-3", "msg", "You have already bought this lead");
        }
        if (!lead.get("sold_to").isEmpty()) {
            return reply("-2", "msg", "This lead is already sold");
        }
        int credit = Integer.parseInt(account.get("credit"));
        int price = Integer.parseInt(lead.get("lead_value"));
        if (credit < price) {
            return reply("-4", "msg", "Not enough credits to buy this lead");
        }
        account.put("credit", String.valueOf(credit - price));
        lead.put("sold_to", compId);
        lead.put("purchased_on", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        Map<String, Object> bought = reply("1", "msg", "Lead purchased");
        bought.put("lead_info", List.of(whole(lead)));
        return bought;
    }

    /** The lead as the buy-leads list shows it: the mobile cut to its first digits. */
    private static Map<String, String> onOffer(Map<String, String> lead) {
        Map<String, String> offer = new LinkedHashMap<>();
        for (String key : new String[] {"id", "name", "designation", "city", "pincode", "requirement", "current_software",
                "industry", "deployment", "budget", "time_frame", "preferred_location", "prefer_time_to_call", "date"}) {
            offer.put(key, lead.get(key));
        }
        String mobile = lead.get("mobile");
        offer.put("mobile", mobile.substring(0, Math.min(5, mobile.length())));
        offer.put("country", lead.get("ip_country"));
        offer.put("categories", lead.get("cat_name"));
        offer.put("credit", lead.get("lead_value"));
        offer.put("reseller", lead.get("reseller").equals("1") ? "Yes" : "No");
        offer.put("lead_status", lead.get("sold_to").isEmpty() ? "Open" : "Sold");
        return offer;
    }

    /** The whole lead, less what only the server keeps. */
    private static Map<String, String> whole(Map<String, String> lead) {
        Map<String, String> copy = new LinkedHashMap<>(lead);
        copy.remove("sold_to");
        copy.remove("purchased_on");
        return copy;
    }

    private static Map<String, Object> reply(String status, String key, Object value, String... more) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", status);
        reply.put(key, value);
        for (int i = 0; i + 1 < more.length; i += 2) {
            reply.put(more[i], more[i + 1]);
        }
        return reply;
    }
}
