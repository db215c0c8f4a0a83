// Plain stand-in for the real-time transcription server (WebSocket, /v1/ws on port 80): checks the handshake
// signature, then for each second of 16 kHz 16-bit mono audio received answers a result whose words describe
// that audio (its position in seconds and its loudness).
package standin;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class TranscriptionServer extends WebSocketServer {
    private static TranscriptionServer instance;
    public volatile String appId = "YOUR_APP_ID";
    public volatile String secretKey = "YOUR_SECRET_KEY";
    /** Audio bytes received over all connections. */
    public final AtomicLong bytesReceived = new AtomicLong();
    private final Map<WebSocket, long[]> streams = new ConcurrentHashMap<>(); // bytes so far, pending bytes, pending sum of squares
    private final CountDownLatch started = new CountDownLatch(1);

    private TranscriptionServer() {
        super(new InetSocketAddress(80));
        setReuseAddr(true);
    }

    public static synchronized TranscriptionServer get() {
        if (instance == null) {
            instance = new TranscriptionServer();
            instance.start();
            try {
                instance.started.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return instance;
    }

    public void reset() {
        appId = "YOUR_APP_ID";
        secretKey = "YOUR_SECRET_KEY";
        bytesReceived.set(0);
    }

    static String sign(String appId, String ts, String secret) throws Exception {
        byte[] md5 = MessageDigest.getInstance("MD5").digest((appId + ts).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : md5) {
            hex.append(String.format("%02x", b));
        }
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return Base64.getEncoder().encodeToString(mac.doFinal(hex.toString().getBytes(StandardCharsets.UTF_8)));
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String[] parts = handshake.getResourceDescriptor().split("\\?", 2);
        Map<String, String> q = new HashMap<>();
        if (parts.length > 1) {
            for (String kv : parts[1].split("&")) {
                String[] p = kv.split("=", 2);
                q.put(p[0], p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
            }
        }
        String sid = "rta" + Long.toHexString(System.nanoTime());
        boolean ok;
        try {
            ok = parts[0].equals("/v1/ws") && appId.equals(q.get("appid")) && q.get("ts") != null
                    && sign(appId, q.get("ts"), secretKey).equals(q.get("signa"));
        } catch (Exception e) {
            ok = false;
        }
        if (!ok) {
            conn.send("{\"action\":\"error\",\"code\":\"10105\",\"data\":\"\",\"desc\":\"illegal access|illegal signa\",\"sid\":\"" + sid + "\"}");
            conn.close();
            return;
        }
        streams.put(conn, new long[3]);
        conn.send("{\"action\":\"started\",\"code\":\"0\",\"data\":\"\",\"desc\":\"success\",\"sid\":\"" + sid + "\"}");
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer message) {
        long[] s = streams.get(conn);
        if (s == null) {
            return;
        }
        bytesReceived.addAndGet(message.remaining());
        ByteBuffer b = message.order(ByteOrder.LITTLE_ENDIAN);
        while (b.remaining() >= 2) {
            short v = b.getShort();
            s[2] += (long) v * v;
            s[1] += 2;
        }
        if (s[1] >= 32000) { // one second of audio
            s[0] += s[1];
            long db = s[2] == 0 ? 0 : Math.round(10 * Math.log10((double) s[2] / (s[1] / 2)));
            // Unlike the real service, which puts recognized speech in the w field, each result
            // here carries one word with the elapsed seconds and the loudness in dB of the mean
            // square. For example, one second of samples all at ±1000 gives a mean square of
            // 1,000,000, which is 60 dB, so the word is [1.0秒 响度60].
            String words = String.format("[%.1f秒 响度%d]", s[0] / 32000.0, db);
            String data = "{\"seg_id\":0,\"cn\":{\"st\":{\"bg\":\"0\",\"ed\":\"0\",\"type\":\"0\",\"rt\":[{\"ws\":[{\"wb\":0,\"we\":0,\"cw\":[{\"w\":\""
                    + words + "\",\"wp\":\"n\"}]}]}]}},\"ls\":false}";
            s[1] = 0;
            s[2] = 0;
            conn.send("{\"action\":\"result\",\"code\":\"0\",\"data\":\"" + data.replace("\"", "\\\"") + "\",\"desc\":\"success\",\"sid\":\"\"}");
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        streams.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) { // the port could not be opened
            ex.printStackTrace();
            started.countDown();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
