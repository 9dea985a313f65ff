// Stand-in for the loan portal's cliente_api.php, for tests and the start command only: the status of each doc is
// computed from prestamos.txt (lines "doc cuota|pago yyyy-MM-dd amount") against today, the version is version.json.
package portal;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.json.JSONObject;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class PortalServer {
    public static HttpServer start(Path dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            String accion = "", doc = "";
            for (String kv : String.valueOf(x.getRequestURI().getRawQuery()).split("&")) {
                if (kv.startsWith("accion=")) accion = kv.substring(7);
                if (kv.startsWith("doc=")) doc = URLDecoder.decode(kv.substring(4), UTF_8);
            }
            byte[] body;
            try {
                body = (accion.equals("version") ? Files.readString(dir.resolve("version.json")) : estado(dir, doc).toString()).getBytes(UTF_8);
                x.sendResponseHeaders(200, body.length);
            } catch (Exception e) {
                body = String.valueOf(e).getBytes(UTF_8);
                x.sendResponseHeaders(500, body.length);
            }
            x.getResponseBody().write(body);
            x.close();
        });
        server.start();
        return server;
    }

    /** Payments cover the oldest instalments first; an unpaid one before today is overdue, the first from today is next. */
    static JSONObject estado(Path dir, String doc) throws Exception {
        List<String[]> cuotas = new ArrayList<>();
        double pagado = 0;
        String[] ultimo = null;
        for (String line : Files.readAllLines(dir.resolve("prestamos.txt"))) {
            String[] f = line.trim().split("\\s+");
            if (f.length < 4 || !f[0].equals(doc)) continue;
            if (f[1].equals("cuota")) cuotas.add(f);
            else {
                pagado += Double.parseDouble(f[3]);
                if (ultimo == null || f[2].compareTo(ultimo[2]) >= 0) ultimo = f;
            }
        }
        JSONObject r = new JSONObject().put("ok", !cuotas.isEmpty());
        cuotas.sort(Comparator.comparing(f -> f[2]));
        String hoy = LocalDate.now().toString();
        double resto = pagado, saldo = 0, vencido = 0;
        int vencidas = 0;
        JSONObject proxima = null;
        for (String[] c : cuotas) {
            double valor = Double.parseDouble(c[3]), debe = Math.max(0, valor - resto);
            resto = Math.max(0, resto - valor);
            saldo += debe;
            if (debe == 0) continue;
            if (c[2].compareTo(hoy) < 0) { vencidas++; vencido += debe; }
            else if (proxima == null) proxima = new JSONObject().put("fecha", c[2]).put("valor", debe);
        }
        if (cuotas.isEmpty() || saldo == 0) return r.put("sin_prestamo", !cuotas.isEmpty());
        r.put("sin_prestamo", false).put("saldo_pendiente", saldo).put("total_pagado", pagado)
                .put("cuotas_vencidas", vencidas).put("monto_vencido", vencido).putOpt("proxima", proxima);
        return ultimo == null ? r : r.put("ultimo_pago", new JSONObject().put("fecha", ultimo[2]).put("valor", Double.parseDouble(ultimo[3])));
    }
}
