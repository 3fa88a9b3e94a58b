// Stand-in backend of the app (StubServer): the virtual (simulated) account, the risk
// questionnaire and risk level, and the advisor pages (smart portfolios, group detail).
package com.talravia.stub.server;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talravia.stub.server.Backend.User;
import com.talravia.stub.server.Market.Fund;
import com.talravia.stub.server.Market.Group;
import com.talravia.stub.server.StubServer.ApiError;
import com.talravia.stub.server.StubServer.Req;
import com.talravia.stub.server.Trading.Lot;

import static com.talravia.stub.server.Backend.money;
import static com.talravia.stub.server.Backend.obj;
import static com.talravia.stub.server.Backend.percent;
import static com.talravia.stub.server.Backend.signed;

/**
 * The virtual account starts with virtual money (the data file's virtualBalance). Deposits move
 * it into a portfolio allocated like the fund group of the user's risk type, at the day's values;
 * withdrawals sell the portfolio pro rata back into the balance. Each closed day keeps a copy of
 * what was held (balance, principal, lots): a past day's figures come from that day's holdings.
 */
final class VirtualAccount {

    static final class Event {
        String id, type, time, status, fromRisk = "", toRisk = "";
        double money;
        final List<Object> trades = new ArrayList<>();
    }

    static final class Account {
        double cash, principal;
        int openDay;
        final List<Lot> lots = new ArrayList<>();
        final List<Event> events = new ArrayList<>();
        /** day to what was held at the close of that day */
        final TreeMap<Integer, Account> closes = new TreeMap<>();
    }

    private final Backend b;
    private final Market m;

    VirtualAccount(Backend backend) {
        this.b = backend;
        this.m = backend.market;
    }

    Account open() {
        Account a = new Account();
        a.cash = m.data.get("virtualBalance").getAsDouble();
        a.openDay = m.today();
        return a;
    }

    // ---------------------------------------------------------------- values

    double value(Account a, String code, int day) {
        double v = 0;
        for (Lot l : a.lots) if ((code == null || l.code.equals(code)) && l.day <= day) v += l.shares * m.nav(l.code, day);
        return v;
    }

    /** What was held at the close of a day (live for today; the opening balance before the first close). */
    Account held(Account a, int day) {
        if (day >= m.today()) return a;
        Map.Entry<Integer, Account> e = a.closes.floorEntry(day);
        return e == null ? open() : e.getValue();
    }

    /** Invested value plus balance at the close of a day (live for today), and the principal. */
    double[] close(Account a, int day) {
        Account h = held(a, day);
        return new double[]{value(h, null, Math.min(day, m.today())) + h.cash, h.principal};
    }

    double earnings(Account a, int day) {
        if (day <= a.openDay) return 0;
        // moving money between the balance and the portfolio leaves the total unchanged
        return close(a, day)[0] - close(a, day - 1)[0];
    }

    /** The group whose allocation a risk level (1..10) follows. */
    Group groupFor(int level) {
        return m.groupForRiskType(Math.max(1, (level + 1) / 2));
    }

    void settle(User u, int day) {
        Account a = u.virtual;
        Account held = new Account();
        held.cash = a.cash;
        held.principal = a.principal;
        for (Lot l : a.lots) {
            Lot copy = new Lot();
            copy.code = l.code;
            copy.shares = l.shares;
            copy.day = l.day;
            held.lots.add(copy);
        }
        a.closes.put(day - 1, held);
        if (u.riskLevel == 0 || a.lots.isEmpty()) return;
        Group g = groupFor(u.riskLevel);
        double total = value(a, null, day);
        for (Map.Entry<String, Double> t : g.allocation.entrySet()) {
            if (Math.abs(value(a, t.getKey(), day) / total * 100 - t.getValue()) > 5) {
                Event e = event(a, "4");
                e.status = "已完成";
                reallocate(a, g, day, e);
                return;
            }
        }
    }

    private Event event(Account a, String type) {
        Event e = new Event();
        e.id = b.newId("E");
        e.type = type;
        e.time = m.time(m.today());
        a.events.add(0, e);
        return e;
    }

    /** Sells everything and buys the group's allocation with the proceeds; trades go into the event. */
    private void reallocate(Account a, Group g, int day, Event e) {
        Map<String, Double> before = new LinkedHashMap<>();
        for (Lot l : a.lots) before.merge(l.code, l.shares * m.nav(l.code, day), Double::sum);
        double total = 0;
        for (double v : before.values()) total += v;
        a.lots.clear();
        buy(a, g, total, day);
        for (String code : g.allocation.keySet()) before.putIfAbsent(code, 0.0);
        for (Map.Entry<String, Double> x : before.entrySet()) {
            double diff = value(a, x.getKey(), day) - x.getValue();
            if (Math.abs(diff) < 0.01) continue;
            e.trades.add(obj("name", m.funds.get(x.getKey()).name, "op", diff > 0 ? "买入" : "卖出", "quantity", money(Math.abs(diff)) + "元"));
        }
    }

    private void buy(Account a, Group g, double amount, int day) {
        for (Map.Entry<String, Double> t : g.allocation.entrySet()) {
            Lot l = new Lot();
            l.code = t.getKey();
            l.day = day;
            l.shares = amount * t.getValue() / 100 / m.nav(l.code, day);
            a.lots.add(l);
        }
    }

    // ---------------------------------------------------------------- risk

    /**
     * Risk level 1..10 from the seven answers: each answer (an option index, or several picked
     * options written together) scores the mean of its digits, 0..4; the seven scores sum to
     * 0..28, spread evenly over the ten levels.
     */
    static int level(Req r) {
        String[] keys = {"goal", "timeLimit", "experience", "shortTerm", "situation", "longTerm", "income"};
        double score = 0;
        for (String k : keys) {
            String answer = r.get(k).replaceAll("\\D", "");
            if (answer.isEmpty()) throw new ApiError("请回答所有问题");
            double sum = 0;
            for (char c : answer.toCharArray()) sum += Math.min(4, c - '0');
            score += sum / answer.length();
        }
        return Math.max(1, Math.min(10, 1 + (int) (score / 28 * 10)));
    }

    String riskTypeText(int level) {
        return m.data.getAsJsonArray("riskTypes").get((level + 1) / 2 - 1).getAsString();
    }

    /** Records a new risk level; the virtual portfolio follows the new level's group. */
    void setLevel(User u, int level) {
        int old = u.riskLevel;
        u.riskLevel = level;
        if (old == level) return;
        Account a = u.virtual;
        Event e = event(a, "3");
        e.status = "已完成";
        e.fromRisk = old == 0 ? "未测评" : riskTypeText(old) + "(" + old + ")";
        e.toRisk = riskTypeText(level) + "(" + level + ")";
        if (!a.lots.isEmpty()) reallocate(a, groupFor(level), m.today(), e);
        b.message(u, "304", e.id, "风险等级调整", "您的风险等级已调整为" + e.toRisk + "，虚拟账户已按新的配置调整。");
        if (old == 0) b.message(u, "404", u.id, "虚拟账户已开通", "您的虚拟账户已按" + riskTypeText(level) + "配置开通，点击体验虚拟投资。");
        if (old == 0) {
            // the article advised to the level's risk type
            String news = m.data.getAsJsonArray("adviceNews").get((level + 1) / 2 - 1).getAsString();
            b.message(u, "902", news, "投资建议", "您是" + riskTypeText(level) + "投资者，为您推荐《" + Market.s(b.news(news), "title") + "》，点击查看。");
        }
    }

    Map<String, Object> allocationJson(String code, double weight, double earnings) {
        Fund f = m.funds.get(code);
        List<String> balance = new ArrayList<>();
        for (int level = 1; level <= 10; level++) balance.add(percent(groupFor(level).allocation.getOrDefault(code, 0.0)));
        List<Object> info = new ArrayList<>();
        info.add(obj("title", "基金代码", "text", f.code));
        info.add(obj("title", "基金类型", "text", f.type));
        info.add(obj("title", "最新净值", "text", String.format("%.4f", m.nav(code, m.today()))));
        info.add(obj("title", "赎回到账", "text", f.redeemT));
        return obj("type", "floating".equals(f.riskType) ? "share" : "fund", "name", f.name, "listName", f.name, "code", f.code,
                "riskType", f.riskType, "color", f.color, "weight", percent(weight), "balance", balance, "earnings", signed(earnings),
                "explain", f.explain, "question", f.question, "infoList", info);
    }

    Map<String, Object> riskLevelJson(int level) {
        Group g = groupFor(level);
        int type = (level + 1) / 2;
        List<Object> plan = new ArrayList<>();
        for (String code : m.funds.keySet()) {
            double w = g.allocation.getOrDefault(code, 0.0);
            boolean used = false;
            for (int l = 1; l <= 10; l++) used |= groupFor(l).allocation.containsKey(code);
            if (used) plan.add(allocationJson(code, w, 0));
        }
        JsonObject vp = m.data.getAsJsonObject("viewpoint");
        List<Object> funds = new ArrayList<>();
        for (String code : g.allocation.keySet()) funds.add(obj("fundName", m.funds.get(code).name, "redeemT", m.funds.get(code).redeemT));
        String describe = m.data.getAsJsonArray("riskDescribe").get(type - 1).getAsString();
        List<Object> levels = new ArrayList<>();
        for (int l = 1; l <= 10; l++) levels.add(obj("riskLevel", String.valueOf(l), "defaultLevel", String.valueOf(l), "income", groupFor(l).quantRate,
                "userRiskType", riskTypeText(l), "defStatus", l == level ? 1 : 0, "riskType", (l + 1) / 2));
        return obj("expression", obj("name", "风险类型", "content", riskTypeText(level), "popup", obj("title", "您的风险类型", "riskType", String.valueOf(type))),
                "viewpoint", obj("name", "市场观点", "content", Market.s(vp, "title"), "popup", obj("title", Market.s(vp, "title"),
                        "date", m.date(m.today()), "pointView", Market.s(vp, "pointView"))),
                "mobility", obj("name", "流动性", "content", g.name, "popup", obj("title", "资金到账时间", "level", g.name, "list", funds)),
                "riskPreference", obj("name", "风险偏好", "content", "等级" + level, "popup", obj("title", "风险偏好", "level", "等级" + level, "describe", describe)),
                "riskLevel", levels.get(level - 1), "riskLevelList", levels,
                "planList", plan, "fundGroupId", g.id);
    }

    // ---------------------------------------------------------------- routes

    void routes() {
        b.route("api/asset/summary", true, r -> obj("asset", summary(r.user, m.today(), null, 30)));
        b.route("api/asset/totalEarnings", true, r -> obj("asset", summary(r.user, m.today(), null, 30)));
        b.route("api/asset/earningsHistory", true, r -> {
            int before = r.get("lastDate").isEmpty() ? m.today() + 1 : m.dayOf(r.get("lastDate"));
            int limit = r.get("limit").isEmpty() ? 10 : Integer.parseInt(r.get("limit"));
            return obj("asset", summary(r.user, m.today(), before, limit));
        });
        b.route("api/asset/earningsDetail", true, r -> {
            int day = r.get("date").isEmpty() ? m.today() : m.dayOf(r.get("date"));
            if (day < 0 || day > m.today()) throw new ApiError("日期有误");
            return obj("asset", summary(r.user, day, day + 1, 1));
        });
        b.route("api/asset/virtualAccount", true, r -> account(r.user, null));
        b.route("api/asset/balance", true, r -> account(r.user, "可转入金额{" + money(r.user.virtual.cash) + "}元"));
        b.route("api/asset/totalMeans", true, r -> account(r.user, "可转出金额{" + money(value(r.user.virtual, null, m.today())) + "}元"));
        b.route("api/asset/buy", true, r -> {
            User u = r.user;
            Account a = u.virtual;
            if (u.riskLevel == 0) throw new ApiError(Backend.NEED_EVALUATING_RISK, "请先完成风险测评，再按您的风险等级配置资产");
            double amount = Backend.number(r.get("money"), "请输入金额");
            if (amount <= 0) throw new ApiError("请输入金额");
            if (amount > a.cash + 1e-6) throw new ApiError("可转入金额不足");
            a.cash -= amount;
            a.principal += amount;
            buy(a, groupFor(u.riskLevel), amount, m.today());
            Event e = event(a, "1");
            e.money = amount;
            e.status = "转入成功";
            b.message(u, "301", e.id, "虚拟账户转入", money(amount) + "元已转入虚拟账户，并按" + riskTypeText(u.riskLevel) + "配置。");
            return null;
        });
        b.route("api/asset/redeem", true, r -> {
            User u = r.user;
            Account a = u.virtual;
            double amount = Backend.number(r.get("money"), "请输入金额");
            double invested = value(a, null, m.today());
            if (amount <= 0) throw new ApiError("请输入金额");
            if (amount > invested + 1e-6) throw new ApiError("可转出金额不足");
            double keep = 1 - amount / invested;
            for (Iterator<Lot> it = a.lots.iterator(); it.hasNext(); ) {
                Lot l = it.next();
                l.shares *= keep;
                if (l.shares < 1e-9) it.remove();
            }
            a.cash += amount;
            a.principal -= amount;
            Event e = event(a, "2");
            e.money = amount;
            e.status = "转出成功";
            b.message(u, "302", e.id, "虚拟账户转出", money(amount) + "元已从虚拟组合转出到余额。");
            return null;
        });
        b.route("api/asset/assetRecord", true, r -> {
            List<Object> list = new ArrayList<>();
            for (Event e : r.user.virtual.events) {
                String describe;
                switch (e.type) {
                    case "1": describe = "转入" + money(e.money) + "元"; break;
                    case "2": describe = "转出" + money(e.money) + "元"; break;
                    case "3": describe = "风险等级调整为" + e.toRisk; break;
                    default: describe = "资产重新配置"; break;
                }
                list.add(obj("addTime", e.time, "assetChangeId", e.id, "changeType", e.type, "describe", describe));
            }
            return obj("recordList", list);
        });
        b.route("api/asset/buyDetail", true, r -> obj("asset", obj("buyDetail", moneyEvent(event(r.user, r.get("thirdId"), "1"), 1))));
        b.route("api/asset/redeemDetail", true, r -> obj("asset", obj("redeemDetail", moneyEvent(event(r.user, r.get("thirdId"), "2"), -1))));
        b.route("api/asset/changeRiskDetail", true, r -> obj("asset", obj("changeRiskDetail", tradeEvent(event(r.user, r.get("thirdId"), "3")))));
        b.route("api/asset/adjustWeightDetail", true, r -> obj("asset", obj("adjustWeightDetail", tradeEvent(event(r.user, r.get("thirdId"), "4")))));
        b.route("api/asset/shareEarnings", true, r -> obj("asset", shareDetail(r.user)));
        // the unread notifications of the virtual account (deposit, withdrawal, risk level); the
        // real portfolios' 303 reminders stay in the message list only
        b.route("api/asset/assetInform", true, r -> {
            List<Object> list = new ArrayList<>();
            for (Backend.Message msg : r.user.messages) {
                if (!msg.read && ("301".equals(msg.thirdType) || "302".equals(msg.thirdType) || "304".equals(msg.thirdType))) {
                    list.add(Backend.messageJson(msg));
                }
            }
            return obj("notificationList", list);
        });

        // risk
        b.route("api/personas/evaluation", false, r -> {
            int level = level(r);
            if (r.user != null) setLevel(r.user, level);
            int type = (level + 1) / 2;
            return obj("level", String.valueOf(level), "riskType", type, "riskTypeText", riskTypeText(level), "fundGroupId", groupFor(level).id);
        });
        b.route("api/risk/historyAllocationPlan", false, r -> {
            Group g = m.groups.get(r.get("fundGroupId"));
            if (g == null) throw new ApiError("组合不存在");
            StringBuilder view = new StringBuilder(g.name + "调整后的配置：");
            for (Map.Entry<String, Double> a : g.allocation.entrySet()) view.append(m.funds.get(a.getKey()).name).append(percent(a.getValue())).append("；");
            return obj("fundGroupId", g.id, "date", m.date(m.today()), "pointView", view.toString());
        });
        b.route("api/personas/questionnaire", false, r -> {
            int level = level(r);
            if (r.user != null) setLevel(r.user, level);
            return riskLevelJson(level);
        });
        b.route("api/risk/wealthInfo", true, r -> riskLevelJson(evaluated(r.user)));
        b.route("api/risk/wealthCal", true, r -> {
            evaluated(r.user);
            int level = newLevel(r);
            Group from = groupFor(r.user.riskLevel), to = groupFor(level);
            List<Object> tips = new ArrayList<>();
            for (String code : m.funds.keySet()) {
                double a = from.allocation.getOrDefault(code, 0.0), t = to.allocation.getOrDefault(code, 0.0);
                if (Math.abs(a - t) < 0.01) continue;
                tips.add(obj("name", m.funds.get(code).name, "balance", percent(t), "color", t > a ? 0 : 1, "status", t > a ? "买入" : "卖出"));
            }
            return tips;
        });
        b.route("api/risk/wealthChange", true, r -> {
            evaluated(r.user);
            setLevel(r.user, newLevel(r));
            return null;
        });
        b.route("api/risk/wealthDoc", true, r -> {
            int level = evaluated(r.user);
            Group g = groupFor(level);
            double fixed = 0;
            for (Map.Entry<String, Double> a : g.allocation.entrySet()) if ("fixed".equals(m.funds.get(a.getKey()).riskType)) fixed += a.getValue();
            double amount = Math.max(10000, value(r.user.virtual, null, m.today()) + r.user.virtual.cash);
            double rate = Double.parseDouble(g.quantRate.replace("%", "")) / 100;
            // earnings from now (0) over the chart's five year columns: its points sit at the left
            // edge, the columns' middles and the right edge; line3, at the expected rate, is drawn
            // with pointMoney at its last column
            List<String> low = new ArrayList<>(), high = new ArrayList<>(), expected = new ArrayList<>();
            for (double year : new double[]{0, 0.5, 1.5, 2.5, 3.5, 4.5, 5}) {
                low.add(money(amount * (Math.pow(1 + rate / 2, year) - 1)));
                high.add(money(amount * (Math.pow(1 + rate * 1.5, year) - 1)));
                expected.add(money(amount * (Math.pow(1 + rate, year) - 1)));
            }
            return obj("text1", "按" + g.name + "配置", "text2", "预期年化收益" + g.quantRate, "riskType", riskTypeText(level),
                    "level", String.valueOf(level), "fixed", obj("title", "固定收益类" + percent(fixed), "content", "货币基金和债券基金，波动小、收益稳定"),
                    "floating", obj("title", "浮动收益类" + percent(100 - fixed), "content", "股票、指数、商品和海外基金，追求长期增值"),
                    "pointMoney", expected.get(5), "line", obj("line1", low, "line2", high, "line3", expected));
        });

        // advisor
        b.route("api/fund/intelligent", false, r -> {
            List<Object> groups = new ArrayList<>();
            for (Group g : m.groups.values()) {
                groups.add(obj("name", g.name, "fundGroupId", g.id, "label", g.label, "type", 1, "quantRate", g.quantRate, "quantRateText", g.quantRateText));
            }
            boolean evaluated = r.user != null && r.user.riskLevel > 0;
            Group mine = groupFor(evaluated ? r.user.riskLevel : 5);
            List<String> label = new ArrayList<>();
            label.add(evaluated ? riskTypeText(r.user.riskLevel) : "测评后为您匹配");
            groups.add(0, obj("name", "为我推荐", "fundGroupId", mine.id, "label", label, "type", 2, "quantRate", mine.quantRate, "quantRateText", mine.quantRateText));
            List<Object> banner = new ArrayList<>();
            banner.add(obj("type", "img", "picUrl", b.picture(), "videoUrl", "", "color", "#575694", "title", "智能组合，省心理财"));
            banner.add(obj("type", "video", "picUrl", b.picture(), "videoUrl", b.baseUrl + "static/strategy.mp4",
                    "color", "#575694", "title", "一分钟了解投资策略"));
            return obj("banner", banner, "groupList", groups, "evaluation", evaluated ? 1 : 0);
        });
        b.route("api/fund/groupInfo", false, r -> groupInfo(r));
    }

    private int evaluated(User u) {
        if (u.riskLevel == 0) throw new ApiError(Backend.NEED_EVALUATING_RISK, "请先完成风险测评");
        return u.riskLevel;
    }

    private static int newLevel(Req r) {
        int level = (int) Backend.number(r.get("level"), "请选择风险等级");
        if (level < 1 || level > 10) throw new ApiError("风险等级有误");
        return level;
    }

    private Event event(User u, String id, String type) {
        for (Event e : u.virtual.events) if (e.id.equals(id) && e.type.equals(type)) return e;
        throw new ApiError("记录不存在");
    }

    private Map<String, Object> moneyEvent(Event e, int sign) {
        return obj("money", signed(sign * e.money), "status", e.status, "time", e.time);
    }

    private static Map<String, Object> tradeEvent(Event e) {
        return obj("fromRisk", e.fromRisk, "toRisk", e.toRisk, "time", e.time, "trade", e.trades);
    }

    private Map<String, Object> account(User u, String primary) {
        Account a = u.virtual;
        double invested = value(a, null, m.today());
        return obj("asset", obj("summary", obj("balance", signed(a.cash), "totalMeans", signed(invested + a.cash)),
                "textPrimary", primary == null ? "总资产{" + money(invested + a.cash) + "}元" : primary,
                "textSecondary", primary != null && primary.startsWith("可转入") ? "转入后按您的风险等级自动配置" : "转出的金额回到虚拟账户余额"));
    }

    /**
     * The virtual account as of a day: totals, allocation with each part's earnings that day, and
     * up to limit days of history before the day "before" (all up to the day when null).
     */
    private Map<String, Object> summary(User u, int day, Integer before, int limit) {
        Account a = u.virtual, h = held(a, day), prev = held(a, day - 1);
        double invested = value(h, null, day);
        double totalEarnings = close(a, day)[0] - (m.data.get("virtualBalance").getAsDouble());
        List<Object> allocations = new ArrayList<>();
        for (String code : m.funds.keySet()) {
            double v = value(h, code, day);
            double e = 0;
            double shares = 0;
            // the day's earnings are those of what was held at the close of the day before
            for (Lot l : prev.lots) if (l.code.equals(code)) e += l.shares * (m.nav(code, day) - m.nav(code, day - 1));
            if (v <= 0 && e == 0) continue;
            for (Lot l : h.lots) if (l.code.equals(code)) shares += l.shares;
            Map<String, Object> part = allocationJson(code, v / (invested + h.cash) * 100, e);
            // the tab's value column cycles through weight, earnings, shares and market value
            part.put("balance", Trading.list(percent(v / (invested + h.cash) * 100), (e < -0.004 ? "-" : "+") + money(Math.abs(e)),
                    String.format("%.2f份", shares), money(v)));
            allocations.add(part);
        }
        Map<String, Object> cash = obj("type", "balance", "name", "账户余额", "listName", "账户余额", "code", "", "riskType", "fixed",
                "color", "#c8c8c8", "weight", percent(invested + h.cash <= 0 ? 100 : h.cash / (invested + h.cash) * 100),
                "balance", Trading.list(percent(invested + h.cash <= 0 ? 100 : h.cash / (invested + h.cash) * 100), "+0.00", "", money(h.cash)),
                "earnings", signed(0), "explain", "未投资的虚拟资金", "question", "", "infoList", new ArrayList<>());
        allocations.add(cash);
        List<Object> earnings = new ArrayList<>(), means = new ArrayList<>(), principal = new ArrayList<>();
        int last = before == null ? day : Math.min(day, before - 1);
        for (int d = last; d > a.openDay && earnings.size() < limit; d--) {
            earnings.add(obj("date", m.date(d), "earnings", signed(earnings(a, d))));
        }
        for (int d = Math.max(a.openDay, day - 29); d <= day; d++) {
            double[] c = close(a, d);
            means.add(obj("date", m.date(d), "means", signed(c[0] - (m.data.get("virtualBalance").getAsDouble() - c[1]))));
            principal.add(obj("date", m.date(d), "principal", signed(c[1])));
        }
        return obj("enable", u.riskLevel > 0 || a.principal > 0 || !a.lots.isEmpty(), "date", m.date(day),
                "summary", obj("totalMeans", signed(invested + h.cash), "totalEarnings", signed(totalEarnings),
                        "yesterdayEarnings", signed(earnings(a, day)), "totalBuy", signed(h.principal)),
                "allocations", allocations, "earningsHistory", earnings, "meansHistory", means, "principalHistory", principal);
    }

    /** The equity (floating) part of the virtual portfolio against the benchmark, last 30 days. */
    private Map<String, Object> shareDetail(User u) {
        Account a = u.virtual;
        int today = m.today();
        List<Object> share = new ArrayList<>(), bench = new ArrayList<>(), weights = new ArrayList<>();
        Group g = groupFor(Math.max(1, u.riskLevel));
        double floating = 0;
        for (Map.Entry<String, Double> t : g.allocation.entrySet()) if ("floating".equals(m.funds.get(t.getKey()).riskType)) floating += t.getValue();
        int from = today - 29;
        for (int d = from; d <= today; d++) {
            double v = 0;
            for (Map.Entry<String, Double> t : g.allocation.entrySet()) {
                Fund f = m.funds.get(t.getKey());
                if ("floating".equals(f.riskType) && floating > 0) v += t.getValue() / floating * m.nav(f.code, d) / m.nav(f.code, from);
            }
            share.add(obj("date", m.date(d), "value", Math.round((floating > 0 ? v - 1 : 0) * 10000) / 100f));
            bench.add(obj("date", m.date(d), "value", Math.round((Market.value(m.benchmark, d) / Market.value(m.benchmark, from) - 1) * 10000) / 100f));
        }
        String biggest = null;
        double invested = value(a, null, today);
        for (Map.Entry<String, Double> t : g.allocation.entrySet()) {
            Fund f = m.funds.get(t.getKey());
            if (!"floating".equals(f.riskType)) continue;
            double w = invested > 0 ? value(a, f.code, today) / invested * 100 : t.getValue();
            weights.add(obj("name", f.name, "weight", percent(w)));
            if (biggest == null || t.getValue() > g.allocation.get(biggest)) biggest = f.code;
        }
        double shareReturn = share.isEmpty() ? 0 : ((Number) ((Map<?, ?>) share.get(share.size() - 1)).get("value")).doubleValue();
        double benchReturn = ((Number) ((Map<?, ?>) bench.get(bench.size() - 1)).get("value")).doubleValue();
        List<Object> todayOp = new ArrayList<>();
        for (Event e : a.events) if (e.time.startsWith(m.date(today)) && ("3".equals(e.type) || "4".equals(e.type))) todayOp.addAll(e.trades);
        List<Object> ops = new ArrayList<>();
        for (Object o : todayOp) {
            Map<?, ?> t = (Map<?, ?>) o;
            ops.add(obj("name", t.get("name"), "weight", t.get("op") + " " + t.get("quantity")));
        }
        return obj("summary", obj("avgMEarningsRate", signedPercent(shareReturn), "totalEarningsRate", signedPercent(shareReturn - benchReturn),
                        "rankRate", percent(Math.max(1, Math.min(99, 50 + (shareReturn - benchReturn) * 10)))),
                "earningsTrend", obj("shareHistory", obj("name", "权益部分", "data", share), "fundHistory", obj("name", m.benchmarkName, "data", bench)),
                "weightList", weights, "todayOp", ops,
                "fundManagerIntro", biggest == null ? null : allocationJson(biggest, g.allocation.get(biggest), 0));
    }

    private static Map<String, Object> signedPercent(double v) {
        return obj("percent", String.format("%.2f%%", Math.abs(v)), "sign", v < 0 ? "-" : "+");
    }

    private Map<String, Object> groupInfo(Req r) {
        Group g = m.groups.get(r.get("fundGroupId"));
        if (g == null) throw new ApiError("组合不存在");
        int today = m.today();
        int from = Math.max(0, today - 59);
        List<Object> curve = new ArrayList<>(), bench = new ArrayList<>();
        double max = 0, min = 0;
        for (int d = from; d <= today; d++) {
            double v = (m.groupIndex(g, d) / m.groupIndex(g, from) - 1) * 100;
            double h = (Market.value(m.benchmark, d) / Market.value(m.benchmark, from) - 1) * 100;
            max = Math.max(max, Math.max(v, h));
            min = Math.min(min, Math.min(v, h));
            curve.add(obj("date", m.date(d), "value", String.format("%.2f", v), "tag", "", "fundGroupId", g.id, "isTag", 0, "isTransfer", 0));
            bench.add(obj("date", m.date(d), "value", String.format("%.2f", h), "tag", "", "fundGroupId", "", "isTag", 0, "isTransfer", 0));
        }
        Map<String, List<Object>> kinds = new LinkedHashMap<>();
        List<Object> mobility = new ArrayList<>();
        double fixed = 0;
        for (Map.Entry<String, Double> a : g.allocation.entrySet()) {
            Fund f = m.funds.get(a.getKey());
            if ("fixed".equals(f.riskType)) fixed += a.getValue();
            kinds.computeIfAbsent("fixed".equals(f.riskType) ? "固定收益类" : "浮动收益类", k -> new ArrayList<>())
                    .add(obj("fundName", f.name, "color", f.color, "percent", percent(a.getValue()), "fundCode", f.code));
            mobility.add(obj("fundName", f.name, "redeemT", f.redeemT));
        }
        List<Object> found = new ArrayList<>();
        for (Map.Entry<String, List<Object>> k : kinds.entrySet()) found.add(obj("name", k.getKey(), "fundList", k.getValue()));
        List<Object> labels = new ArrayList<>();
        for (String l : g.label) labels.add(obj("name", l, "picUrl", ""));
        List<Object> opinion = new ArrayList<>();
        JsonObject vp = m.data.getAsJsonObject("viewpoint");
        opinion.add(obj("name", Market.s(vp, "title"), "content", Market.s(vp, "pointView")));
        opinion.add(obj("name", "配置思路", "content", "固定收益类占" + percent(fixed) + "，浮动收益类占" + percent(100 - fixed) + "，定期调仓保持目标比例。"));
        List<String> buySteps = Trading.list("提交申购", "银行卡扣款", "下一交易日确认份额", "确认后次日查看收益");
        List<String> redeemSteps = Trading.list("提交赎回", "下一交易日确认", "资金退回银行卡");
        List<Object> buy = new ArrayList<>();
        buy.add(obj("title", "起购金额", "type", 0, "details", money(g.minMoney) + "元"));
        buy.add(obj("title", "申购费率", "type", 0, "details", "基金申购费" + Math.round(Trading.DISCOUNT * 10) + "折"));
        buy.add(obj("title", "申购流程", "type", 1, "details", buySteps));
        List<Object> redeem = new ArrayList<>();
        redeem.add(obj("title", "赎回方式", "type", 0, "details", "按比例赎回组合内各基金"));
        redeem.add(obj("title", "赎回费率", "type", 0, "details", "按各基金赎回费率收取"));
        redeem.add(obj("title", "赎回流程", "type", 1, "details", redeemSteps));
        String describe = m.data.getAsJsonArray("riskDescribe").get(g.riskType - 1).getAsString();
        JsonElement riskTypes = m.data.getAsJsonArray("riskTypes").get(g.riskType - 1);
        List<Object> banner = new ArrayList<>();
        banner.add(obj("type", "video", "picUrl", b.picture(), "videoUrl", b.baseUrl + "static/" + g.id + ".mp4",
                "color", "#575694", "title", g.name + "策略介绍"));
        return obj("banner", banner,
                "curve", obj("name", obj("talravia", g.name, "hushen", m.benchmarkName),
                        "data", obj("talravia", curve, "hushen", bench, "max", String.format("%.2f", max), "min", String.format("%.2f", min))),
                "riskPreference", obj("name", "适合人群", "content", riskTypes.getAsString(),
                        "popup", obj("title", "风险等级", "level", riskTypes.getAsString(), "describe", describe, "content", describe, "list", new ArrayList<>())),
                "feeRate", "申购费" + Math.round(Trading.DISCOUNT * 10) + "折", "discount", g.discount, "fundGroupId", g.id, "riskLevel", g.riskType,
                "strategy", g.name + "按" + riskTypes.getAsString() + "投资者的风险承受能力配置基金，偏离目标比例时提示一键调仓。",
                "mobility", obj("name", "流动性", "content", "T+1至T+7到账",
                        "popup", obj("title", "资金到账时间", "level", "中", "describe", "", "content", "", "list", mobility)),
                "label", labels, "dregulation", obj("buy", obj("title", "买入规则", "content", buy), "redeem", obj("title", "卖出规则", "content", redeem)),
                "opinion", opinion, "list", found);
    }
}
