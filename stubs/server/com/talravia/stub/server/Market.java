// Stand-in backend of the app (StubServer): the market. Funds, fund groups and their daily
// values from backend-data.json, and the trading-day clock that plays the values forward.
package com.talravia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Day numbers index the value lists of the data file. Day {@code firstDay} is the day the server
 * starts on and gets today's date; earlier days are history with earlier dates. {@link #nextDay()}
 * closes the trading day. Past the end of a list, values go on with the list's own daily changes
 * from its start.
 */
final class Market {

    static final class Fund {
        String code, name, type, riskType, color, redeemT, dividendMethod, explain, question, buyVerifyTime, redeemTime;
        double buyFee, redeemFee, dividendPerShare;
        int dividendEvery;
        double[] nav;
    }

    static final class Group {
        String id, name, quantRate, quantRateText, discount;
        int riskType;
        double minMoney;
        List<String> label = new ArrayList<>();
        /** fund code to percent, in the data file's order */
        Map<String, Double> allocation = new LinkedHashMap<>();
    }

    final JsonObject data;
    final Map<String, Fund> funds = new LinkedHashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    final double[] benchmark;
    final String benchmarkName;
    final int firstDay;
    private final long startMillis;
    private volatile int today;

    Market() {
        try (Reader in = new InputStreamReader(Market.class.getResourceAsStream("backend-data.json"), StandardCharsets.UTF_8)) {
            JsonReader reader = new JsonReader(in);
            reader.setLenient(true);
            data = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend-data.json not on the class path", e);
        }
        firstDay = data.get("firstDay").getAsInt();
        today = firstDay;
        startMillis = System.currentTimeMillis();
        benchmark = doubles(data.getAsJsonObject("benchmark").getAsJsonArray("nav"));
        benchmarkName = data.getAsJsonObject("benchmark").get("name").getAsString();
        for (JsonElement e : data.getAsJsonArray("funds")) {
            JsonObject o = e.getAsJsonObject();
            Fund f = new Fund();
            f.code = s(o, "code");
            f.name = s(o, "name");
            f.type = s(o, "type");
            f.riskType = s(o, "riskType");
            f.color = s(o, "color");
            f.redeemT = s(o, "redeemT");
            f.dividendMethod = s(o, "dividendMethod");
            f.explain = s(o, "explain");
            f.question = s(o, "question");
            f.buyVerifyTime = s(o, "buyVerifyTime");
            f.redeemTime = s(o, "redeemTime");
            f.buyFee = o.get("buyFee").getAsDouble();
            f.redeemFee = o.get("redeemFee").getAsDouble();
            f.dividendEvery = o.get("dividendEvery").getAsInt();
            f.dividendPerShare = o.get("dividendPerShare").getAsDouble();
            f.nav = doubles(o.getAsJsonArray("nav"));
            funds.put(f.code, f);
        }
        for (JsonElement e : data.getAsJsonArray("groups")) {
            JsonObject o = e.getAsJsonObject();
            Group g = new Group();
            g.id = s(o, "fundGroupId");
            g.name = s(o, "name");
            g.quantRate = s(o, "quantRate");
            g.quantRateText = s(o, "quantRateText");
            g.discount = s(o, "discount");
            g.riskType = o.get("riskType").getAsInt();
            g.minMoney = o.get("minMoney").getAsDouble();
            for (JsonElement l : o.getAsJsonArray("label")) g.label.add(l.getAsString());
            for (JsonElement a : o.getAsJsonArray("allocation")) {
                JsonArray pair = a.getAsJsonArray();
                g.allocation.put(pair.get(0).getAsString(), pair.get(1).getAsDouble());
            }
            groups.put(g.id, g);
        }
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double[] doubles(JsonArray a) {
        double[] d = new double[a.size()];
        for (int i = 0; i < d.length; i++) d[i] = a.get(i).getAsDouble();
        return d;
    }

    int today() {
        return today;
    }

    /** Closes the current trading day; returns the new day. */
    synchronized int nextDay() {
        return ++today;
    }

    /** Value of a series on a day (see the class comment for days past the list). */
    static double value(double[] list, int day) {
        if (day < list.length) return list[Math.max(0, day)];
        int n = list.length - 1;
        double v = list[n];
        for (int d = n + 1; d <= day; d++) {
            int i = 1 + (d - 1) % n;
            v = v * list[i] / list[i - 1];
        }
        return v;
    }

    double nav(String code, int day) {
        return value(funds.get(code).nav, day);
    }

    /** Value of one yuan put into the group on day 0, on the given day. */
    double groupIndex(Group g, int day) {
        double v = 0;
        for (Map.Entry<String, Double> a : g.allocation.entrySet()) {
            Fund f = funds.get(a.getKey());
            v += a.getValue() / 100 * value(f.nav, day) / f.nav[0];
        }
        return v;
    }

    Calendar calendar(int day) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(startMillis);
        c.add(Calendar.DATE, day - firstDay);
        return c;
    }

    String date(int day) {
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar(day).getTime());
    }

    /** The date of the day with the current wall-clock time. */
    String time(int day) {
        Calendar c = calendar(day);
        Calendar now = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
        c.set(Calendar.MINUTE, now.get(Calendar.MINUTE));
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(c.getTime());
    }

    /** Day number of a "yyyy-MM-dd" date; -1 when it does not parse. */
    int dayOf(String date) {
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd").parse(date);
            Date first = new SimpleDateFormat("yyyy-MM-dd").parse(date(0));
            return (int) Math.round((d.getTime() - first.getTime()) / 86400000.0);
        } catch (Exception e) {
            return -1;
        }
    }

    /** The group that fits a risk type 1..5. */
    Group groupForRiskType(int riskType) {
        for (Group g : groups.values()) if (g.riskType == riskType) return g;
        return groups.values().iterator().next();
    }
}
