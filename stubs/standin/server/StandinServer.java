/*
 * Stand-in for the app's REST server and for the registration server, neither of which is part of
 * this project. One JDK HTTP server on 127.0.0.1 serves both at its root:
 * - the registration paths (announce, register, refresh, deviceinformation) always refuse: a
 *   RegisterResponse with RESULT and MESSAGE, no DATA and no SIGN, so no device passes the gate;
 * - the licence paths (driver_license, tour_license) always refuse with a DefaultResponse, so no
 *   licence is ever handed out;
 * - the app's POST paths (the values of the R.string.*_path resources), answered from the tables
 *   of a JSON data file (default stubs/standin/server/tour.json, or the system property
 *   standin.data) and from the entities posted to it. Keys are upper case (request keys are
 *   upper-cased on arrival), dates "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" in UTC, errors a DefaultResponse
 *   (result, type, message) with HTTP 200, as the app reads error bodies only from 2xx answers.
 * Every app path needs the header "Authorization: Basic " + AUTHORIZATION of the data file.
 * The app asks the registration server over https only (R.string.registration_url_rls): startSecure
 * serves the same over TLS with the test keystore standin.p12 beside this file (password
 * "standin", an EC key for CN=127.0.0.1, SAN 127.0.0.1 and localhost; its certificate is the app's
 * res/raw/aux_cert.crt). Being an EC key, it can sign no registration payload the app would take.
 * Start: java standin.server.StandinServer <port> [data file] [--https]; tests call start(port) or
 * startSecure(port), and stop().
 */
package standin.server;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandinServer {

    private static final ObjectMapper MAPPER = new ObjectMapper().enable(JsonParser.Feature.ALLOW_COMMENTS);
    private static final List<String> REGISTRATION = List.of("announce", "register", "refresh", "deviceinformation");
    private static final String LASTCHANGE = "LASTCHANGE";
    private static final String SESSIONGUID = "SESSIONGUID";

    /** Lookup path to the table whose rows it answers. */
    private static final Map<String, String> LOOKUPS = Map.ofEntries(
            Map.entry("vehicle_lookup", "vehicle"), Map.entry("reasoncode_lookup", "reasoncode"),
            Map.entry("container_lookup", "container"), Map.entry("servicetask_lookup", "servicetask"),
            Map.entry("serviceticket_lookup", "serviceticket"), Map.entry("lock_lookup", "customerlock"),
            Map.entry("containerlist_lookup", "containerlist"), Map.entry("staff_select", "staff"),
            Map.entry("paramvalue_lookup", "paramvalue"));

    /** The licence paths: always refused. */
    private static final List<String> LICENCES = List.of("driver_license", "tour_license");

    /** Update path to its table, then the fields that identify a row of it. */
    private static final Map<String, String[]> UPDATES = Map.of(
            "team_update", new String[] {"tourinstance", "TEAMGUID"},
            "serviceticket_update", new String[] {"serviceticket", "TICKETGUID"},
            "blobdata_update", new String[] {"blobdata", "REFERENCEGUID", "CONTEXT", "FILENAME"},
            "lock_update", new String[] {"customerlock", "LOCKGUID"},
            "containerlist_update", new String[] {"containerlist", "PROTOCOLGUID"},
            "tickettask_upload", new String[] {"tickettask", "TICKETGUID", "TASKNO"},
            "staff_update", new String[] {"staff", SESSIONGUID, "DRIVERINDEX"});

    private static HttpServer server;
    private static String authorization;
    private static Map<String, List<ObjectNode>> tables;
    /** Open sessions, upper case. A session guid is the guid of the team it belongs to. */
    private static final Set<String> sessions = new HashSet<>();

    private StandinServer() {
    }

    public static void main(String[] args) throws IOException {
        List<String> rest = new ArrayList<>(List.of(args));
        boolean secure = rest.remove("--https");
        if (rest.size() > 1) {
            System.setProperty("standin.data", rest.get(1));
        }
        serve(Integer.parseInt(rest.get(0)), secure);
        System.out.println("stand-in server on " + (secure ? "https" : "http") + "://127.0.0.1:" + rest.get(0) + "/");
    }

    /** Loads the data file afresh (closing all sessions) and serves http on 127.0.0.1:port. */
    public static synchronized void start(int port) throws IOException {
        serve(port, false);
    }

    /** As start, but serves https with the test keystore (system property standin.keystore, or standin.p12 here). */
    public static synchronized void startSecure(int port) throws IOException {
        serve(port, true);
    }

    private static void serve(int port, boolean secure) throws IOException {
        stop();
        JsonNode root = MAPPER.readTree(new File(System.getProperty("standin.data", "stubs/standin/server/tour.json")));
        authorization = root.path("AUTHORIZATION").asText();
        tables = new LinkedHashMap<>();
        root.path("TABLES").fields().forEachRemaining(table -> {
            List<ObjectNode> rows = new ArrayList<>();
            table.getValue().forEach(row -> rows.add((ObjectNode) row));
            tables.put(table.getKey(), rows);
        });
        sessions.clear();
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
        if (secure) {
            HttpsServer https = HttpsServer.create(address, 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls()));
            server = https;
        } else {
            server = HttpServer.create(address, 0);
        }
        // each exchange on its own thread: one open connection does not hold up the others
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "standin");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", StandinServer::handle);
        server.start();
    }

    private static SSLContext tls() throws IOException {
        char[] password = "standin".toCharArray();
        try (FileInputStream in = new FileInputStream(System.getProperty("standin.keystore", "stubs/standin/server/standin.p12"))) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, password);
            // the JVM's preferred providers: Robolectric puts one before the JDK's, beside which the
            // JDK's own TLS engine fails
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException("Test keystore not usable", e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        int status = 200;
        JsonNode answer;
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                status = 405;
                answer = error("405", "Request", "Only POST is served");
            } else if (REGISTRATION.contains(path)) {
                answer = MAPPER.createObjectNode().put("RESULT", "403")
                        .put("MESSAGE", "Registration refused: this server registers no device");
            } else if (!("Basic " + authorization).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                status = 401;
                answer = error("401", "Authorization", "Wrong or missing credentials");
            } else {
                ObjectNode request = MAPPER.createObjectNode();
                MAPPER.readTree(exchange.getRequestBody()).fields()
                        .forEachRemaining(field -> request.set(field.getKey().toUpperCase(), field.getValue()));
                synchronized (StandinServer.class) {
                    answer = answer(path, request);
                }
                if (answer == null) {
                    status = 404;
                    answer = error("404", "Request", "Unknown path " + path);
                }
            }
        } catch (IOException | RuntimeException e) {
            status = 400;
            answer = error("400", "Request", String.valueOf(e));
        }
        byte[] body = MAPPER.writeValueAsBytes(answer);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The answer to an app path, or null for a path not served. */
    private static JsonNode answer(String path, ObjectNode request) {
        String session = request.hasNonNull(SESSIONGUID) ? request.get(SESSIONGUID).asText().toUpperCase() : null;
        if (path.equals("login")) {
            return login(request, session);
        }
        if (LICENCES.contains(path)) {
            return error("403", "License", "Licence refused: this server grants no licence");
        }
        if (session != null && !sessions.contains(session)) {
            return error("403", "Session", "Unknown session " + session);
        }
        switch (path) {
            case "team_select":
                return teamSelect(session);
            case "resync":
                return resync();
            case "driver_declare":
                return change("driver", "DRIVERNO", request, "NFCGUID", "SERVICECARDNO");
            case "vehicle_beacon_update":
                return change("vehicle", "VEHICLEGUID", request, "BEACONGUID", "BEACONMODE");
            case "location_lookup":
                ArrayNode devices = lookup("device", request);
                return devices.size() > 0 ? devices
                        : error("404", "Location", "Unknown location " + request.path("LOCATIONNO").asText());
            default:
                if (LOOKUPS.containsKey(path)) {
                    return lookup(LOOKUPS.get(path), request);
                }
                return UPDATES.containsKey(path) ? update(UPDATES.get(path), request) : null;
        }
    }

    /**
     * Checks user (the driver number) and PIN against the drivers and opens the session of the
     * driver's team: the request's own session when it is open, else the team whose staff or tour
     * lists the driver. Answers the driver with SESSIONGUID and RESETFLAG.
     */
    private static JsonNode login(ObjectNode request, String session) {
        String user = request.hasNonNull("USERNAME") ? request.get("USERNAME").asText() : request.path("DRIVERNO").asText();
        String pin = request.hasNonNull("PIN") ? request.get("PIN").asText() : request.path("PASSWORD").asText();
        ObjectNode driver = find("driver", "DRIVERNO", user);
        if (driver == null || driver.path("ACTIVEFLAG").asInt() <= 0 || !hash(pin).equals(driver.path("PINHASH").asText())) {
            return error("401", "Login", "Unknown user or wrong PIN");
        }
        String guid = driver.path("DRIVERGUID").asText();
        String team = session != null && sessions.contains(session) ? session : null;
        for (ObjectNode staff : rows("staff")) {
            if (team == null && guid.equalsIgnoreCase(staff.path("DRIVERGUID").asText())) {
                team = staff.path(SESSIONGUID).asText();
            }
        }
        for (ObjectNode tour : rows("tourinstance")) {
            for (int i = 1; i <= 3 && team == null; i++) {
                if (guid.equalsIgnoreCase(tour.path("DRIVER" + i + "GUID").asText())) {
                    team = tour.path("TEAMGUID").asText();
                }
            }
        }
        if (team == null) {
            return error("404", "Login", "No tour for driver " + user);
        }
        sessions.add(team.toUpperCase());
        return MAPPER.createArrayNode().add(driver.deepCopy().put(SESSIONGUID, team).put("RESETFLAG", 0));
    }

    /** The session's tour with its staff (STAFF). */
    private static JsonNode teamSelect(String session) {
        ObjectNode tour = find("tourinstance", "TEAMGUID", session);
        if (tour == null) {
            return error("404", "Team", "No tour for session " + session);
        }
        ObjectNode answer = tour.deepCopy();
        answer.set("STAFF", lookup("staff", MAPPER.createObjectNode().put(SESSIONGUID, session)));
        return MAPPER.createArrayNode().add(answer);
    }

    /** Each table whose rows carry LASTCHANGE, with its newest one, the table name upper case. */
    private static JsonNode resync() {
        ArrayNode answer = MAPPER.createArrayNode();
        tables.forEach((table, rows) -> {
            JsonNode newest = null;
            for (ObjectNode row : rows) {
                if (row.hasNonNull(LASTCHANGE) && (newest == null || date(row.get(LASTCHANGE)).after(date(newest)))) {
                    newest = row.get(LASTCHANGE);
                }
            }
            if (newest != null) {
                answer.addObject().put("TABLENAME", table.toUpperCase()).set(LASTCHANGE, newest);
            }
        });
        return answer;
    }

    /**
     * The rows newer than the request's LASTCHANGE (when it has one) whose fields equal each other
     * non-null field of the request that the row also has.
     */
    private static ArrayNode lookup(String table, ObjectNode request) {
        ArrayNode answer = MAPPER.createArrayNode();
        for (ObjectNode row : rows(table)) {
            boolean match = !request.hasNonNull(LASTCHANGE)
                    || row.hasNonNull(LASTCHANGE) && date(row.get(LASTCHANGE)).after(date(request.get(LASTCHANGE)));
            for (Iterator<Map.Entry<String, JsonNode>> it = request.fields(); it.hasNext() && match; ) {
                Map.Entry<String, JsonNode> field = it.next();
                match = field.getKey().equals(LASTCHANGE) || field.getValue().isNull() || !row.has(field.getKey())
                        || row.get(field.getKey()).asText().equalsIgnoreCase(field.getValue().asText());
            }
            if (match) {
                answer.add(row);
            }
        }
        return answer;
    }

    /**
     * Stores the posted entity in place of the row with the same key fields (or as a new row) and
     * answers it with SERVERVERSION raised to its LOCALVERSION, and past the stored row's version.
     * A tour's state is the server's: a stored tour row that is finished (STATE 3 or more) keeps
     * its STATE, so a data file whose tour row is finished ends the tour at the app's next upload.
     */
    private static JsonNode update(String[] spec, ObjectNode entity) {
        List<ObjectNode> rows = tables.computeIfAbsent(spec[0], table -> new ArrayList<>());
        int index = -1;
        for (int i = 0; i < rows.size(); i++) {
            boolean match = true;
            for (int k = 1; k < spec.length; k++) {
                match &= rows.get(i).path(spec[k]).asText().equalsIgnoreCase(entity.path(spec[k]).asText());
            }
            index = match ? i : index;
        }
        int stored = index < 0 ? 0 : rows.get(index).path("SERVERVERSION").asInt();
        ObjectNode answer = entity.deepCopy().put("SERVERVERSION", Math.max(entity.path("LOCALVERSION").asInt(), stored + 1));
        if (index >= 0 && spec[0].equals("tourinstance") && rows.get(index).path("STATE").asInt() >= 3) {
            answer.set("STATE", rows.get(index).get("STATE"));
        }
        ObjectNode row = answer.deepCopy();
        row.remove(List.of("ID", "LOCALVERSION"));
        if (index < 0) {
            rows.add(row);
        } else {
            rows.set(index, row);
        }
        return MAPPER.createArrayNode().add(answer);
    }

    /** Sets the given fields of the row found by the request's key field, stamps LASTCHANGE, answers the row. */
    private static JsonNode change(String table, String key, ObjectNode request, String... fields) {
        ObjectNode row = find(table, key, request.path(key).asText());
        if (row == null) {
            return error("404", table, "Unknown " + key + " " + request.path(key).asText());
        }
        for (String field : fields) {
            row.set(field, request.hasNonNull(field) ? request.get(field) : NullNode.getInstance());
        }
        row.put(LASTCHANGE, format().format(new Date()));
        return MAPPER.createArrayNode().add(row);
    }

    private static List<ObjectNode> rows(String table) {
        return tables.getOrDefault(table, List.of());
    }

    private static ObjectNode find(String table, String field, String value) {
        for (ObjectNode row : rows(table)) {
            if (row.path(field).asText().equalsIgnoreCase(value)) {
                return row;
            }
        }
        return null;
    }

    /** As the app's DefaultResponse reads it (plain mapper: lower-case keys). */
    private static ObjectNode error(String result, String type, String message) {
        return MAPPER.createObjectNode().put("result", result).put("type", type).put("message", message);
    }

    /** The PIN hash as SecurityUtils.validateSHA computes it: 521 rounds of SHA-1, Base64. */
    private static String hash(String pin) {
        try {
            byte[] bytes = pin.getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i <= 520; i++) {
                bytes = MessageDigest.getInstance("SHA").digest(bytes);
            }
            return Base64.getEncoder().encodeToString(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SimpleDateFormat format() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    private static Date date(JsonNode value) {
        try {
            return value.isNumber() ? new Date(value.asLong()) : format().parse(value.asText());
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a date: " + value, e);
        }
    }
}
