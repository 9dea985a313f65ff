/*
 * Wraps GET calls to the portal's cliente_api.php and turns any failure into a null result. Also
 * supplies the display formats for amounts and dates.
 */
package com.teldavan.cliente;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Scanner;

import org.json.JSONObject;

/** API del portal (base en la propiedad cliente.portal) y formatos para el cliente. */
public final class PortalApi {
    public static final String BASE = "https://cliente-portal.example/cobranza/";

    /** Estado del préstamo del documento, o null si algo falla. */
    public static JSONObject fetchStatus(String doc) {
        // The document is URL-encoded here because api appends its argument unescaped; "9 9" is
        // sent as 9+9.
        try { return api("estado&doc=" + URLEncoder.encode(doc, "UTF-8")); } catch (Exception x) { return null; }
    }

    /** Respuesta JSON de cliente_api.php para la acción dada, o null si algo falla. */
    public static JSONObject api(String accion) {
        try {
            // The system property lets tests point the calls at a local server; without it, BASE
            // is used.
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("cliente.portal", BASE) + "cliente_api.php?accion=" + accion).openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            // The \A delimiter makes the whole body one token. An empty body makes next() throw,
            // an HTTP error status makes getInputStream throw, and a body that is not JSON makes
            // the parser throw; each case ends in null.
            try (InputStream in = c.getInputStream()) { return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()); }
        } catch (Exception x) {
            return null;
        }
    }

    /** Monto en pesos: 1234567.5 da "$1.234.567,5". */
    public static String formatMoney(double valor) {
        NumberFormat f = NumberFormat.getNumberInstance(Locale.forLanguageTag("es-CO"));
        // Allows up to two decimals but forces none: 250000 gives "$250.000".
        f.setMaximumFractionDigits(2);
        return "$" + f.format(valor);
    }

    /** Fecha yyyy-MM-dd como dd/MM/yyyy; si no se entiende, queda igual. */
    public static String formatDate(String fecha) {
        // SimpleDateFormat is lenient here, so an impossible day rolls over instead of failing:
        // 2027-02-30 becomes 02/03/2027. A null date comes back as null.
        try { return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(fecha)); } catch (Exception x) { return fecha; }
    }
}
