// A stand-in for the app's cloud backend (bike information, ride data v1 and RDS, firmware, the
// migration login, the stack config), the map platform's directions, geocoding and elevation REST
// service, and Strava, none of which can be reached here. It is not the real service: it runs on
// 127.0.0.1 with the JDK's HttpServer, keeps in memory what the app uploads and returns it, and
// computes directions (a straight line), reverse geocoding (the coordinates) and elevation (a
// smooth synthetic terrain, no elevation data) from the request. Every path is distinct, so the
// app reaches all of it by pointing each base URL at http://127.0.0.1:<port>/.
package server.cloudstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CloudStubServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final int LEGACY_PAGE_SIZE = 20;
    private static final long STRAVA_TOKEN_SECONDS = 6 * 3600;

    private static HttpServer server;
    private static ExecutorService executor;
    private static State state = new State();

    private CloudStubServer() {
    }

    // ---- start, stop and what a test or the start command fills in ----

    /** Starts on a free port of 127.0.0.1 and returns the port; a running server is kept. */
    public static synchronized int start() throws IOException {
        if (server != null) return port();
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "cloud-stub");
            t.setDaemon(true);
            return t;
        });
        s.setExecutor(executor);
        s.createContext("/", CloudStubServer::handle);
        s.start();
        server = s;
        return port();
    }

    /** Stops the server and forgets everything it kept. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
        state = new State();
    }

    public static synchronized int port() {
        return server.getAddress().getPort();
    }

    /** The root every base URL of the app is pointed at, ending with "/". */
    public static String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Keeps a bike under its frame number, in the shape of BikeInformation. */
    public static void putBikeInformation(String frameNumber, String itemId, String itemGroupName,
                                          int modelYear, String imageUrl, String country) {
        JsonObject bike = new JsonObject();
        bike.addProperty("itemId", itemId);
        bike.addProperty("itemGroupName", itemGroupName);
        bike.addProperty("modelYear", modelYear);
        bike.addProperty("imageURL", imageUrl);
        bike.addProperty("errorMsg", "");
        bike.addProperty("serverName", "local");
        bike.addProperty("frameNumber", frameNumber);
        bike.addProperty("country", country);
        synchronized (state) {
            state.bikes.put(frameNumber, bike);
        }
    }

    /**
     * Publishes a firmware file: the list answers with its metadata (checksum is the MD5 of the
     * content) and /public/{filename} serves the content. updateTarget may be null.
     */
    public static void putFirmware(String deviceType, String protocol, Integer updateTarget,
                                   String version, String description, String filename, byte[] content) {
        long now = System.currentTimeMillis();
        JsonObject info = new JsonObject();
        info.addProperty("version", version);
        info.addProperty("deviceType", deviceType);
        info.addProperty("createdAt", now);
        info.addProperty("updatedBy", "local");
        info.addProperty("createdBy", "local");
        info.addProperty("filename", filename);
        info.addProperty("updatedAt", now);
        info.addProperty("publishedAt", now);
        info.addProperty("protocol", protocol);
        if (updateTarget != null) info.addProperty("updateTarget", updateTarget);
        info.addProperty("checksum", hex(digest("MD5", content)));
        info.addProperty("description", description);
        info.addProperty("type", "firmware");
        synchronized (state) {
            state.firmwares.add(info);
            state.files.put(filename, content);
        }
    }

    /**
     * Starts the server and prints its base URL. An optional argument names a JSON file that fills
     * it: {"bikes": [BikeInformation...], "firmwares": [{"deviceType", "protocol", "updateTarget",
     * "version", "description", "file"}]}, each "file" a path relative to that JSON file.
     */
    public static void main(String[] args) throws Exception {
        start();
        if (args.length > 0) seed(Paths.get(args[0]));
        System.out.println("Cloud stand-in listening on " + baseUrl());
        Thread.currentThread().join();
    }

    private static void seed(Path file) throws IOException {
        JsonObject root = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        if (root.has("bikes")) {
            for (JsonElement e : root.getAsJsonArray("bikes")) {
                JsonObject b = e.getAsJsonObject();
                putBikeInformation(str(b, "frameNumber"), str(b, "itemId"), str(b, "itemGroupName"),
                        b.has("modelYear") ? b.get("modelYear").getAsInt() : 0, str(b, "imageURL"), str(b, "country"));
            }
        }
        if (root.has("firmwares")) {
            Path dir = file.toAbsolutePath().getParent();
            for (JsonElement e : root.getAsJsonArray("firmwares")) {
                JsonObject f = e.getAsJsonObject();
                Path content = dir.resolve(str(f, "file"));
                putFirmware(str(f, "deviceType"), str(f, "protocol"),
                        f.has("updateTarget") ? f.get("updateTarget").getAsInt() : null,
                        str(f, "version"), str(f, "description"), content.getFileName().toString(),
                        Files.readAllBytes(content));
            }
        }
    }

    // ---- what the server keeps ----

    private static final class State {
        final Map<String, JsonObject> bikes = new HashMap<>();
        final List<JsonObject> firmwares = new ArrayList<>();
        final Map<String, byte[]> files = new HashMap<>();
        /** Rides by id; a ride belongs to an owner (a user id, or the bearer token for RDS). */
        final Map<String, Ride> rides = new LinkedHashMap<>();
        final Map<String, String> stravaAthleteByAccess = new HashMap<>();
        final Map<String, String> stravaAthleteByRefresh = new HashMap<>();
        final List<StravaUpload> stravaUploads = new ArrayList<>();
        long nextId = 1;
    }

    private static final class Ride {
        final String id;
        final String owner;
        final long startedAt;
        JsonObject summary;
        byte[] protobuf;
        byte[] thumbnail;

        Ride(String id, String owner, long startedAt) {
            this.id = id;
            this.owner = owner;
            this.startedAt = startedAt;
        }
    }

    private static final class StravaUpload {
        final long id;
        final String athlete;
        final String sha;

        StravaUpload(long id, String athlete, String sha) {
            this.id = id;
            this.athlete = athlete;
            this.sha = sha;
        }
    }

    // ---- requests ----

    private static final class Request {
        final HttpExchange exchange;
        final String method;
        final String path;
        final Map<String, String> query;
        final byte[] body;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getRawPath();
            this.query = parseForm(exchange.getRequestURI().getRawQuery());
            try (InputStream in = exchange.getRequestBody()) {
                this.body = in.readAllBytes();
            }
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The bearer token, or null when the Authorization header carries none. */
        String bearer() {
            String auth = header("Authorization");
            if (auth == null || !auth.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
            String token = auth.substring(7).trim();
            return token.isEmpty() ? null : token;
        }

        JsonObject json() {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (!e.isJsonObject()) throw new BadRequest("A JSON object is expected");
            return e.getAsJsonObject();
        }

        /** Query parameters and url-encoded form fields together. */
        Map<String, String> params() {
            Map<String, String> all = new HashMap<>(query);
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                all.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            }
            return all;
        }

        Map<String, Part> multipart() {
            String type = header("Content-Type");
            Matcher m = type == null ? null : Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m == null || !type.startsWith("multipart/") || !m.find()) {
                throw new BadRequest("A multipart body is expected");
            }
            return parseMultipart(body, m.group(1));
        }

        /** The host and port the client used, so links given back reach this server. */
        String origin() {
            String host = header("Host");
            return "http://" + (host != null ? host : "127.0.0.1:" + port());
        }
    }

    private static final class Part {
        final String filename;
        final byte[] data;

        Part(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, JsonElement json) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }

        static Reply message(int status, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("statusCode", status);
            o.addProperty("message", message);
            return json(status, o);
        }

        static Reply bytes(byte[] data) {
            return new Reply(200, "application/octet-stream", data);
        }
    }

    private static final class BadRequest extends RuntimeException {
        BadRequest(String message) {
            super(message);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            synchronized (state) {
                reply = route(request);
            }
        } catch (BadRequest | IllegalStateException | NumberFormatException | com.google.gson.JsonParseException e) {
            reply = Reply.message(400, "Bad request: " + e.getMessage());
        } catch (RuntimeException e) {
            reply = Reply.message(500, "Internal server error: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static final Pattern BIKE = Pattern.compile("/bike-informations/([^/]+)");
    private static final Pattern LEGACY_LIST = Pattern.compile("/Prod/ride-data/user-id/([^/]+)/?");
    private static final Pattern LEGACY_ONE = Pattern.compile("/Prod/ride-data/user-id/([^/]+)/started-at/(-?\\d+)");
    private static final Pattern RDS_ONE = Pattern.compile("/api/v1/ride-data/([^/]+)");
    private static final Pattern RDS_INFO = Pattern.compile("/api/v1/ride-data/info/([^/]+)");
    private static final Pattern RDS_PROTOBUF = Pattern.compile("/api/v1/ride-data/protobuf/([^/]+)");
    private static final Pattern RDS_THUMBNAIL = Pattern.compile("/api/v1/ride-data/route-thumbnail/([^/]+)");
    private static final Pattern PROTO_FILE = Pattern.compile("/ride-proto/([^/]+)");
    private static final Pattern THUMBNAIL_FILE = Pattern.compile("/ride-thumbnail/([^/]+)");
    private static final Pattern FIRMWARE_FILE = Pattern.compile("/public/(.+)");

    private static Reply route(Request r) {
        String p = r.path;
        String m = r.method;
        boolean get = m.equals("GET");
        Matcher x;
        // Bike information, firmware and files: the app sends no Authorization to these.
        if (get && (x = BIKE.matcher(p)).matches()) return bikeInformation(decode(x.group(1)));
        if (get && p.equals("/Prod/device-firmwares")) return firmwareInfo(r.query);
        if (get && (x = FIRMWARE_FILE.matcher(p)).matches()) return file(state.files.get(decode(x.group(1))));
        if (get && p.equals("/config.json")) return resourceConfig(r);
        if (!get && (p.equals("/login") || p.endsWith("/login"))) return migrationLogin(r.params());
        if (get && p.equals("/maps/api/directions/json")) return directions(r.query);
        if (get && p.equals("/maps/api/geocode/json")) return reverseGeocode(r.query);
        if (get && p.equals("/maps/api/elevation/json")) return elevation(r.query);
        if (!get && p.equals("/oauth/token")) return stravaToken(r.params());
        // Stored ride files, reached by the links the summaries carry.
        if (get && (x = PROTO_FILE.matcher(p)).matches()) {
            Ride ride = state.rides.get(decode(x.group(1)));
            return file(ride == null ? null : ride.protobuf);
        }
        if (get && (x = THUMBNAIL_FILE.matcher(p)).matches()) {
            Ride ride = state.rides.get(decode(x.group(1)));
            return file(ride == null ? null : ride.thumbnail);
        }

        boolean ride = p.startsWith("/Prod/ride-data") || p.startsWith("/api/v1/ride-data");
        boolean strava = p.equals("/oauth/deauthorize") || p.startsWith("/api/v3/");
        if (!ride && !strava) return Reply.message(404, "No route for " + m + " " + p);
        String token = r.bearer();
        if (p.equals("/oauth/deauthorize") && token == null) token = r.params().get("access_token");
        if (token == null || token.isEmpty()) return Reply.message(401, "Unauthorized");

        if (strava) {
            if (!get && p.equals("/oauth/deauthorize")) return stravaDeauthorize(token);
            if (!get && p.equals("/api/v3/uploads")) return stravaUpload(token, r.multipart());
            // Any other Strava path gets 404 here, including GET /api/v3/uploads/{id}. Strava
            // serves that path so a client can poll an upload's status, so an activity_id never
            // appears here.
            return Reply.message(404, "No route for " + m + " " + p);
        }

        // Ride data v1 (API Gateway, per user id).
        if (get && (x = LEGACY_ONE.matcher(p)).matches()) {
            Ride found = findRide(decode(x.group(1)), Long.parseLong(x.group(2)));
            if (found == null || found.summary == null) return Reply.message(404, "Ride not found");
            JsonObject o = new JsonObject();
            o.add("data", summaryJson(found, r));
            return Reply.json(200, o);
        }
        if (get && (x = LEGACY_LIST.matcher(p)).matches()) return legacyList(decode(x.group(1)), r);
        if (p.equals("/Prod/ride-data/protobuf") && !get) return legacyUploadProtobuf(token, r.multipart());
        if (p.equals("/Prod/ride-data/route-image") && !get) return legacyRouteImage(token, r.json());
        if (p.equals("/Prod/ride-data/images") && m.equals("DELETE")) return legacyDeleteImage(token, r.json());
        if (p.equals("/Prod/ride-data/images") && !get) return legacyUpdate(token, r.json());
        if (p.equals("/Prod/ride-data") && !get) return uploadSummary(ownerOf(r.json(), token), r.json(), false);

        // Ride data v2 (RDS, the bearer token is the owner).
        if (get && p.equals("/api/v1/ride-data/list")) return rdsList(token, r);
        if (m.equals("PATCH") && (x = RDS_INFO.matcher(p)).matches()) return rdsUpdate(token, decode(x.group(1)), r.json());
        if (m.equals("PUT") && (x = RDS_PROTOBUF.matcher(p)).matches()) return rdsFile(token, decode(x.group(1)), r.multipart(), true);
        if (m.equals("PUT") && (x = RDS_THUMBNAIL.matcher(p)).matches()) return rdsFile(token, decode(x.group(1)), r.multipart(), false);
        if (get && (x = RDS_ONE.matcher(p)).matches()) {
            Ride found = state.rides.get(decode(x.group(1)));
            if (found == null || !found.owner.equals(token) || found.summary == null) return Reply.message(404, "Ride not found");
            return Reply.json(200, summaryJson(found, r));
        }
        if (m.equals("POST") && p.equals("/api/v1/ride-data")) return uploadSummary(token, r.json(), true);
        return Reply.message(404, "No route for " + m + " " + p);
    }

    // ---- bike information, firmware, config, migration ----

    private static Reply bikeInformation(String frameNumber) {
        JsonObject bike = state.bikes.get(frameNumber);
        if (bike == null) {
            JsonObject o = new JsonObject();
            o.addProperty("frameNumber", frameNumber);
            o.addProperty("errorMsg", "Frame number not found");
            return Reply.json(404, o);
        }
        return Reply.json(200, bike);
    }

    /** The newest firmware for the device type and protocol (and update target when asked). */
    private static Reply firmwareInfo(Map<String, String> q) {
        String deviceType = q.get("deviceType");
        String protocol = q.get("protocol");
        if (deviceType == null || protocol == null) throw new BadRequest("deviceType and protocol are required");
        String target = q.get("updateTarget");
        JsonObject latest = null;
        for (JsonObject f : state.firmwares) {
            if (!deviceType.equals(str(f, "deviceType")) || !protocol.equals(str(f, "protocol"))) continue;
            if (target != null && (!f.has("updateTarget") || f.get("updateTarget").getAsInt() != Integer.parseInt(target))) continue;
            if (latest == null || f.get("publishedAt").getAsLong() >= latest.get("publishedAt").getAsLong()) latest = f;
        }
        JsonObject o = new JsonObject();
        o.add("data", latest);
        return Reply.json(200, o);
    }

    private static Reply file(byte[] data) {
        return data == null ? Reply.message(404, "File not found") : Reply.bytes(data);
    }

    /** The stack's resource settings, in the shape of ResourceConfig, pointing at this server. */
    private static Reply resourceConfig(Request r) {
        JsonObject o = new JsonObject();
        o.addProperty("region", "local");
        o.addProperty("webBucketName", "web");
        o.addProperty("fileBucketName", "files");
        o.addProperty("fileDomain", r.origin() + "/public/");
        for (String key : Arrays.asList("userPoolId", "userPoolWebClientId", "userIdentityPoolId", "deviceTypeApiId",
                "deviceApiId", "firmwareApiId", "dealerStoreApiId", "diagnosticReportApiId", "solutionApiId")) {
            o.addProperty(key, "local");
        }
        o.addProperty("connectionToolMinimumVersion", "0");
        return Reply.json(200, o);
    }

    /** The old account's form login: sign-in is not rebuilt, any e-mail and password get a token. */
    private static Reply migrationLogin(Map<String, String> form) {
        String email = form.get("email");
        String password = form.get("password");
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            return Reply.message(401, "Email and password are required");
        }
        JsonObject o = new JsonObject();
        o.addProperty("email", email);
        o.addProperty("token", "rid." + UUID.randomUUID());
        return Reply.json(200, o);
    }

    // ---- ride summaries and files ----

    private static String ownerOf(JsonObject body, String token) {
        String userId = str(body, "userId");
        return userId != null && !userId.isEmpty() ? userId : token;
    }

    private static long startedAtOf(JsonObject body) {
        if (body.has("startedAt")) return body.get("startedAt").getAsLong();
        if (body.has("rideId")) return body.get("rideId").getAsLong();
        throw new BadRequest("startedAt is required");
    }

    private static Ride findRide(String owner, long startedAt) {
        for (Ride ride : state.rides.values()) {
            if (ride.owner.equals(owner) && ride.startedAt == startedAt) return ride;
        }
        return null;
    }

    private static Ride findOrCreateRide(String owner, long startedAt) {
        Ride ride = findRide(owner, startedAt);
        if (ride == null) {
            ride = new Ride(String.valueOf(state.nextId++), owner, startedAt);
            state.rides.put(ride.id, ride);
        }
        return ride;
    }

    /** Keeps every field sent; upload names that the summary answers under another name move there. */
    private static Reply uploadSummary(String owner, JsonObject body, boolean rds) {
        long startedAt = startedAtOf(body);
        for (String key : Arrays.asList("timeZoneName", "timeZone", "totalTime", "totalDistance")) {
            if (!body.has(key) || body.get(key).isJsonNull()) throw new BadRequest(key + " is required");
        }
        Ride ride = findOrCreateRide(owner, startedAt);
        if (ride.summary != null) {
            JsonObject o = new JsonObject();
            o.addProperty("created", false);
            o.addProperty("id", ride.id);
            o.addProperty("statusCode", 409);
            o.addProperty("message", "Ride already exists");
            return Reply.json(409, o);
        }
        JsonObject summary = body.deepCopy();
        summary.remove("userId");
        summary.remove("rideId");
        summary.addProperty("startedAt", startedAt);
        rename(summary, "ridingMaxSpeed", "maxSpeed");
        rename(summary, "message", "description");
        if (summary.has("syncStatus") && !summary.get("syncStatus").isJsonNull()) {
            summary.addProperty("syncStatus", summary.get("syncStatus").getAsString());
        }
        ride.summary = summary;
        JsonObject o = new JsonObject();
        o.addProperty("created", true);
        o.addProperty("id", ride.id);
        o.addProperty("statusCode", rds ? 201 : 200);
        o.addProperty("message", "Ride created");
        return Reply.json(rds ? 201 : 200, o);
    }

    private static void rename(JsonObject o, String from, String to) {
        if (o.has(from)) {
            JsonElement value = o.remove(from);
            if (!o.has(to) || o.get(to).isJsonNull()) o.add(to, value);
        }
    }

    /** A kept summary with its id and the links to its stored files (SummaryDataResponse, list model). */
    private static JsonObject summaryJson(Ride ride, Request r) {
        JsonObject o = ride.summary.deepCopy();
        o.addProperty("id", ride.id);
        if (ride.protobuf != null) o.addProperty("rideDataProto", r.origin() + "/ride-proto/" + ride.id);
        if (ride.thumbnail != null) o.addProperty("routeThumbnail", r.origin() + "/ride-thumbnail/" + ride.id);
        else if (o.has("routeImage")) o.add("routeThumbnail", o.get("routeImage"));
        return o;
    }

    /** The owner's summaries, newest first. */
    private static List<Ride> summariesOf(String owner) {
        List<Ride> list = new ArrayList<>();
        for (Ride ride : state.rides.values()) {
            if (ride.owner.equals(owner) && ride.summary != null) list.add(ride);
        }
        list.sort((a, b) -> Long.compare(b.startedAt, a.startedAt));
        return list;
    }

    private static JsonArray page(List<Ride> rides, int from, int size, Request r) {
        JsonArray data = new JsonArray();
        for (int i = from; i < Math.min(rides.size(), from + size); i++) data.add(summaryJson(rides.get(i), r));
        return data;
    }

    /** Pages of LEGACY_PAGE_SIZE; nextToken is the index of the next page's first ride, absent at the end. */
    private static Reply legacyList(String userId, Request r) {
        List<Ride> rides = summariesOf(userId);
        String token = r.query.get("nextToken");
        int from = token == null || token.isEmpty() ? 0 : Integer.parseInt(token);
        JsonObject o = new JsonObject();
        o.add("data", page(rides, from, LEGACY_PAGE_SIZE, r));
        if (from + LEGACY_PAGE_SIZE < rides.size()) o.addProperty("nextToken", String.valueOf(from + LEGACY_PAGE_SIZE));
        return Reply.json(200, o);
    }

    /** Pages numbered from 1, limit rides each (20 unless asked). */
    private static Reply rdsList(String owner, Request r) {
        int pageNumber = r.query.containsKey("page") ? Integer.parseInt(r.query.get("page")) : 1;
        int limit = r.query.containsKey("limit") ? Integer.parseInt(r.query.get("limit")) : 20;
        if (pageNumber < 1 || limit < 1) throw new BadRequest("page and limit start at 1");
        List<Ride> rides = summariesOf(owner);
        JsonObject o = new JsonObject();
        o.add("data", page(rides, (pageNumber - 1) * limit, limit, r));
        o.addProperty("page", pageNumber);
        o.addProperty("limit", limit);
        o.addProperty("total", rides.size());
        return Reply.json(200, o);
    }

    private static Reply legacyUploadProtobuf(String token, Map<String, Part> parts) {
        Part data = parts.get("data");
        Part startedAt = parts.get("startedAt");
        if (data == null || startedAt == null) throw new BadRequest("data and startedAt parts are required");
        Part userId = parts.get("userId");
        String owner = userId != null && !userId.text().isEmpty() ? userId.text() : token;
        findOrCreateRide(owner, Long.parseLong(startedAt.text().trim())).protobuf = data.data;
        return updated("updated", "Ride data uploaded");
    }

    private static Reply legacyRouteImage(String token, JsonObject body) {
        Ride ride = findRide(ownerOf(body, token), startedAtOf(body));
        if (ride == null || ride.summary == null) return Reply.message(404, "Ride not found");
        if (!body.has("routeImage")) throw new BadRequest("routeImage is required");
        ride.summary.add("routeImage", body.get("routeImage"));
        return updated("updated", "Route image uploaded");
    }

    private static Reply legacyUpdate(String token, JsonObject body) {
        Ride ride = findRide(ownerOf(body, token), startedAtOf(body));
        if (ride == null || ride.summary == null) return Reply.message(404, "Ride not found");
        for (String key : Arrays.asList("title", "description", "images")) {
            if (body.has(key)) ride.summary.add(key, body.get(key));
        }
        return updated("updated", "Ride updated");
    }

    private static Reply legacyDeleteImage(String token, JsonObject body) {
        Ride ride = findRide(ownerOf(body, token), startedAtOf(body));
        if (ride == null || ride.summary == null) return Reply.message(404, "Ride not found");
        String image = body.has("imageUrl") ? str(body, "imageUrl") : str(body, "image");
        JsonArray images = ride.summary.has("images") && ride.summary.get("images").isJsonArray()
                ? ride.summary.getAsJsonArray("images") : new JsonArray();
        JsonArray kept = new JsonArray();
        for (JsonElement e : images) {
            if (!e.isJsonPrimitive() || !e.getAsString().equals(image)) kept.add(e);
        }
        if (kept.size() == images.size()) return Reply.message(404, "Image not found");
        ride.summary.add("images", kept);
        return updated("deleted", "Image deleted");
    }

    private static Reply rdsUpdate(String owner, String id, JsonObject body) {
        Ride ride = state.rides.get(id);
        if (ride == null || !ride.owner.equals(owner) || ride.summary == null) return Reply.message(404, "Ride not found");
        for (String key : Arrays.asList("title", "description")) {
            if (body.has(key)) ride.summary.add(key, body.get(key));
        }
        if (body.has("syncStatus") && !body.get("syncStatus").isJsonNull()) {
            ride.summary.addProperty("syncStatus", body.get("syncStatus").getAsString());
        }
        return updated("updated", "Ride updated");
    }

    private static Reply rdsFile(String owner, String id, Map<String, Part> parts, boolean protobuf) {
        Ride ride = state.rides.get(id);
        if (ride == null || !ride.owner.equals(owner) || ride.summary == null) return Reply.message(404, "Ride not found");
        Part file = parts.get("file");
        if (file == null) throw new BadRequest("file part is required");
        if (protobuf) ride.protobuf = file.data;
        else ride.thumbnail = file.data;
        return updated("success", protobuf ? "Ride data uploaded" : "Route thumbnail uploaded");
    }

    private static Reply updated(String flag, String message) {
        JsonObject o = new JsonObject();
        o.addProperty(flag, true);
        o.addProperty("statusCode", 200);
        o.addProperty("message", message);
        return Reply.json(200, o);
    }

    // ---- directions, reverse geocoding, elevation ----

    private static final double EARTH_RADIUS_M = 6371008.8;

    /** "lat,lng" in range, or null. */
    private static double[] latLng(String text) {
        if (text == null) return null;
        String[] parts = text.split(",");
        if (parts.length != 2) return null;
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            return Math.abs(lat) <= 90 && Math.abs(lng) <= 180 ? new double[]{lat, lng} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static double haversine(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static double bearing(double[] a, double[] b) {
        double la1 = Math.toRadians(a[0]), la2 = Math.toRadians(b[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double y = Math.sin(dLng) * Math.cos(la2);
        double x = Math.cos(la1) * Math.sin(la2) - Math.sin(la1) * Math.cos(la2) * Math.cos(dLng);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    /** Google's encoded polyline: each delta of the coordinates in 1e-5 degrees, 5 bits a character. */
    static String encodePolyline(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5);
            long lng = Math.round(point[1] * 1e5);
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(long value, StringBuilder out) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    private static JsonObject point(double[] p) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", p[0]);
        o.addProperty("lng", p[1]);
        return o;
    }

    private static JsonObject textValue(String text, long value) {
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        o.addProperty("value", value);
        return o;
    }

    private static String distanceText(double meters, boolean imperial) {
        if (imperial) {
            double feet = meters / 0.3048;
            return feet < 1000 ? Math.round(feet) + " ft" : String.format(Locale.US, "%.1f mi", meters / 1609.344);
        }
        return meters < 1000 ? Math.round(meters) + " m" : String.format(Locale.US, "%.1f km", meters / 1000);
    }

    private static String durationText(long seconds) {
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        long days = minutes / 1440, hours = minutes % 1440 / 60, mins = minutes % 60;
        if (days > 0) return days + (days == 1 ? " day " : " days ") + hours + (hours == 1 ? " hour" : " hours");
        if (hours > 0) return hours + (hours == 1 ? " hour " : " hours ") + mins + (mins == 1 ? " min" : " mins");
        return mins + (mins == 1 ? " min" : " mins");
    }

    private static String placeId(double[] p) {
        return String.format(Locale.US, "latlng:%.6f,%.6f", p[0], p[1]);
    }

    private static String address(double[] p) {
        return String.format(Locale.US, "%.5f, %.5f", p[0], p[1]);
    }

    /** A straight line from origin to destination: one leg of one step, timed at the mode's speed. */
    private static Reply directions(Map<String, String> q) {
        // The key, waypoints, alternatives, avoid and language parameters are never read, so a
        // request gets no REQUEST_DENIED for a missing key and is not routed through waypoints,
        // unlike the Directions API.
        JsonObject o = new JsonObject();
        if (q.get("origin") == null || q.get("destination") == null) {
            o.addProperty("error_message", "origin and destination are required");
            o.addProperty("status", "INVALID_REQUEST");
            return Reply.json(200, o);
        }
        // Only "lat,lng" text is understood. An address or place name that the Directions API
        // would geocode gets ZERO_RESULTS for that waypoint here, and the reply is NOT_FOUND.
        double[] from = latLng(q.get("origin"));
        double[] to = latLng(q.get("destination"));
        JsonArray waypoints = new JsonArray();
        for (double[] p : new double[][]{from, to}) {
            JsonObject w = new JsonObject();
            w.addProperty("geocoder_status", p == null ? "ZERO_RESULTS" : "OK");
            if (p != null) w.addProperty("place_id", placeId(p));
            waypoints.add(w);
        }
        o.add("geocoded_waypoints", waypoints);
        if (from == null || to == null) {
            o.add("routes", new JsonArray());
            o.addProperty("status", "NOT_FOUND");
            return Reply.json(200, o);
        }
        String mode = q.getOrDefault("mode", "driving").toLowerCase(Locale.US);
        // Every mode is only a fixed speed over the straight line. A transit reply here carries no
        // transit_details, departure or arrival times, which the Directions API gives for transit
        // routes.
        double speed = mode.equals("bicycling") ? 4.2 : mode.equals("walking") ? 1.4 : mode.equals("transit") ? 8.3 : 13.9;
        boolean imperial = "imperial".equals(q.get("units"));
        long meters = Math.round(haversine(from, to));
        long seconds = Math.round(meters / speed);
        String polyline = encodePolyline(Arrays.asList(from, to));
        String[] compass = {"north", "northeast", "east", "southeast", "south", "southwest", "west", "northwest"};
        String heading = compass[(int) Math.round(bearing(from, to) / 45) % 8];

        JsonObject step = new JsonObject();
        step.add("distance", textValue(distanceText(meters, imperial), meters));
        step.add("duration", textValue(durationText(seconds), seconds));
        step.addProperty("html_instructions", "Head <b>" + heading + "</b>");
        JsonObject line = new JsonObject();
        line.addProperty("points", polyline);
        step.add("polyline", line);
        step.add("start_location", point(from));
        step.add("end_location", point(to));
        step.addProperty("travel_mode", mode.toUpperCase(Locale.US));
        JsonArray steps = new JsonArray();
        steps.add(step);

        JsonObject leg = new JsonObject();
        leg.add("distance", textValue(distanceText(meters, imperial), meters));
        leg.add("duration", textValue(durationText(seconds), seconds));
        leg.addProperty("start_address", address(from));
        leg.addProperty("end_address", address(to));
        leg.add("start_location", point(from));
        leg.add("end_location", point(to));
        leg.add("steps", steps);
        leg.add("traffic_speed_entry", new JsonArray());
        leg.add("via_waypoint", new JsonArray());
        JsonArray legs = new JsonArray();
        legs.add(leg);

        JsonObject route = new JsonObject();
        route.add("bounds", bounds(from, to));
        route.addProperty("copyrights", "Straight line, local stand-in");
        route.add("legs", legs);
        JsonObject overview = new JsonObject();
        overview.addProperty("points", polyline);
        route.add("overview_polyline", overview);
        route.addProperty("summary", "Straight line");
        route.add("warnings", new JsonArray());
        route.add("waypoint_order", new JsonArray());
        JsonArray routes = new JsonArray();
        routes.add(route);
        o.add("routes", routes);
        o.addProperty("status", "OK");
        return Reply.json(200, o);
    }

    private static JsonObject bounds(double[] a, double[] b) {
        JsonObject o = new JsonObject();
        o.add("northeast", point(new double[]{Math.max(a[0], b[0]), Math.max(a[1], b[1])}));
        o.add("southwest", point(new double[]{Math.min(a[0], b[0]), Math.min(a[1], b[1])}));
        return o;
    }

    /** One result: the coordinates themselves as the address, with a viewport of about 150 m around them. */
    private static Reply reverseGeocode(Map<String, String> q) {
        // Only latlng is read. A forward request with address= and no latlng, which the Geocoding
        // API answers, gets INVALID_REQUEST here. The key, language and result_type parameters are
        // ignored.
        JsonObject o = new JsonObject();
        double[] p = latLng(q.get("latlng"));
        if (p == null) {
            o.addProperty("error_message", "latlng must be \"lat,lng\"");
            o.add("results", new JsonArray());
            o.addProperty("status", "INVALID_REQUEST");
            return Reply.json(200, o);
        }
        JsonObject geometry = new JsonObject();
        geometry.add("location", point(p));
        geometry.addProperty("location_type", "GEOMETRIC_CENTER");
        double d = 0.00135;
        geometry.add("viewport", bounds(new double[]{p[0] - d, p[1] - d}, new double[]{p[0] + d, p[1] + d}));
        JsonObject result = new JsonObject();
        result.addProperty("formatted_address", address(p));
        result.add("geometry", geometry);
        result.addProperty("place_id", placeId(p));
        JsonArray types = new JsonArray();
        types.add("street_address");
        result.add("types", types);
        JsonArray results = new JsonArray();
        results.add(result);
        o.add("results", results);
        o.addProperty("status", "OK");
        return Reply.json(200, o);
    }

    /** No elevation data is here: a smooth synthetic terrain of the coordinates, 0 to 400 m. */
    static double terrain(double lat, double lng) {
        return 200 + 120 * Math.sin(Math.toRadians(lat) * 300) * Math.cos(Math.toRadians(lng) * 300)
                + 80 * Math.sin(Math.toRadians(lat + lng) * 1100);
    }

    private static Reply elevation(Map<String, String> q) {
        JsonObject o = new JsonObject();
        String locations = q.get("locations");
        JsonArray results = new JsonArray();
        // The Elevation API also takes locations as an "enc:" encoded polyline, or a path with
        // samples. Here "enc:" text fails latLng and gets INVALID_REQUEST, and a path-only request
        // gets "locations is required".
        for (String text : locations == null ? new String[0] : locations.split("\\|")) {
            double[] p = latLng(text);
            if (p == null) {
                o.addProperty("error_message", "Invalid location: " + text);
                o.add("results", new JsonArray());
                o.addProperty("status", "INVALID_REQUEST");
                return Reply.json(200, o);
            }
            JsonObject result = new JsonObject();
            result.addProperty("elevation", terrain(p[0], p[1]));
            result.add("location", point(p));
            // Every point reports the same resolution, whereas the Elevation API gives each point
            // the resolution of the data it drew from.
            result.addProperty("resolution", 30.0);
            results.add(result);
        }
        if (results.size() == 0) {
            o.addProperty("error_message", "locations is required");
            o.addProperty("status", "INVALID_REQUEST");
            return Reply.json(200, o);
        }
        o.add("results", results);
        o.addProperty("status", "OK");
        return Reply.json(200, o);
    }

    // ---- Strava ----

    /** Exchanges an authorization code, or a refresh token this server issued, for new tokens. */
    private static Reply stravaToken(Map<String, String> params) {
        // The client_id and client_secret that Strava's token endpoint checks are not looked at
        // here, so any caller is accepted.
        String grant = params.getOrDefault("grant_type", "authorization_code");
        String athlete;
        if (grant.equals("refresh_token")) {
            athlete = state.stravaAthleteByRefresh.remove(String.valueOf(params.get("refresh_token")));
            if (athlete == null) return stravaError(400, "Bad Request", "RefreshToken", "refresh_token", "invalid");
        } else if (grant.equals("authorization_code")) {
            String code = params.get("code");
            // Any non-empty code is accepted, as often as it is sent, and each use makes a new
            // athlete. Strava refuses a code it did not issue or one already exchanged.
            if (code == null || code.isEmpty()) return stravaError(400, "Bad Request", "AuthorizationCode", "code", "invalid");
            athlete = String.valueOf(state.nextId++);
        } else {
            return stravaError(400, "Bad Request", "Application", "grant_type", "invalid");
        }
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        state.stravaAthleteByAccess.put(access, athlete);
        state.stravaAthleteByRefresh.put(refresh, athlete);
        JsonObject o = new JsonObject();
        o.addProperty("token_type", "Bearer");
        o.addProperty("access_token", access);
        o.addProperty("refresh_token", refresh);
        o.addProperty("expires_at", System.currentTimeMillis() / 1000 + STRAVA_TOKEN_SECONDS);
        o.addProperty("expires_in", STRAVA_TOKEN_SECONDS);
        if (grant.equals("authorization_code")) {
            // Strava's reply to a code exchange carries a full athlete summary; here the athlete
            // object has only its id.
            JsonObject a = new JsonObject();
            a.addProperty("id", Long.parseLong(athlete));
            o.add("athlete", a);
        }
        return Reply.json(200, o);
    }

    private static Reply stravaDeauthorize(String access) {
        String athlete = state.stravaAthleteByAccess.get(access);
        // A token this server never issued still gets 200 with the token echoed back. Strava
        // answers an invalid token with an authorization error.
        if (athlete != null) {
            state.stravaAthleteByAccess.values().removeIf(athlete::equals);
            state.stravaAthleteByRefresh.values().removeIf(athlete::equals);
        }
        JsonObject o = new JsonObject();
        o.addProperty("access_token", access);
        return Reply.json(200, o);
    }

    /** Keeps the activity file; the same file sent again by the same athlete is refused as a duplicate. */
    private static Reply stravaUpload(String access, Map<String, Part> parts) {
        Part file = parts.get("file");
        Part dataType = parts.get("data_type");
        if (file == null || file.data.length == 0) return stravaError(400, "Bad Request", "Upload", "file", "empty");
        if (dataType == null || !Arrays.asList("fit", "fit.gz", "tcx", "tcx.gz", "gpx", "gpx.gz").contains(dataType.text())) {
            return stravaError(400, "Bad Request", "Upload", "data_type", "invalid");
        }
        // An access token this server did not issue is not refused. The token itself becomes the
        // athlete, whereas Strava rejects an unknown token with 401.
        String athlete = state.stravaAthleteByAccess.getOrDefault(access, access);
        String sha = hex(digest("SHA-256", file.data));
        for (StravaUpload u : state.stravaUploads) {
            if (u.athlete.equals(athlete) && u.sha.equals(sha)) {
                return stravaError(409, file.filename + " duplicate of upload " + u.id, "Upload", "file", "duplicate");
            }
        }
        StravaUpload upload = new StravaUpload(state.nextId++, athlete, sha);
        state.stravaUploads.add(upload);
        JsonObject o = new JsonObject();
        o.addProperty("id", upload.id);
        o.addProperty("id_str", String.valueOf(upload.id));
        Part externalId = parts.get("external_id");
        o.addProperty("external_id", externalId != null ? externalId.text() : file.filename);
        o.add("error", null);
        o.addProperty("status", "Your activity is still being processed.");
        o.add("activity_id", null);
        return Reply.json(201, o);
    }

    private static Reply stravaError(int status, String message, String resource, String field, String code) {
        JsonObject error = new JsonObject();
        error.addProperty("resource", resource);
        error.addProperty("field", field);
        error.addProperty("code", code);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.add("errors", errors);
        return Reply.json(status, o);
    }

    // ---- parsing and helpers ----

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) return map;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    /** multipart/form-data: each part's name and filename from its Content-Disposition, and its bytes. */
    private static Map<String, Part> parseMultipart(byte[] body, String boundary) {
        Map<String, Part> parts = new HashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0 || next < 0) throw new BadRequest("Malformed multipart body");
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers);
            Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                parts.put(name.group(1), new Part(filename.find() ? filename.group(1) : null,
                        Arrays.copyOfRange(body, headersEnd + 4, next)));
            }
            pos = next + 2;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
