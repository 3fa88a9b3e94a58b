// Stand-in backend of the app (StubServer): the real-money side. Fund groups held through the
// bound bank card: purchases, redemptions, one-key re-balancing, moves (top-ups), dividends, the
// new-user coupon, and the asset views and record lists built from them.
package com.talravia.stub.server;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonObject;
import com.talravia.stub.server.Backend.Card;
import com.talravia.stub.server.Backend.User;
import com.talravia.stub.server.Market.Fund;
import com.talravia.stub.server.Market.Group;
import com.talravia.stub.server.StubServer.ApiError;
import com.talravia.stub.server.StubServer.Req;

import static com.talravia.stub.server.Backend.money;
import static com.talravia.stub.server.Backend.obj;
import static com.talravia.stub.server.Backend.percent;

/**
 * Orders are paid when placed and confirmed when the trading day closes, at the next day's values,
 * newest first. Part states: 2 waiting, 1 done, 0 failed, 3 cancelled. A purchase part fails when the
 * card lacks the money; repairing pays it again. Shares are not frozen for a sale: a sale part fails
 * at the close when the shares held no longer cover it (an order confirmed before it took them);
 * retrying sends it again for the shares then held. A re-balancing buys only once all its sales are done.
 */
final class Trading {

    static final int WAITING = 2, DONE = 1, FAILED = 0, CANCELLED = 3;
    /** the groups' purchase fee discount (4 = 40% of the fund's rate) */
    static final double DISCOUNT = 0.4;

    static final class Lot {
        String code;
        double shares;
        int day;
    }

    static final class Holding {
        String groupId;
        final List<Lot> lots = new ArrayList<>();
        /** money paid for confirmed purchases, and money got back (redemptions, cash dividends) */
        double cost, realized;
    }

    static final class Part {
        String code, cause = "";
        double money, fee, shares;
        int state = WAITING;
    }

    static final class Order {
        String id, kind, groupId, time;
        int day, confirmDay = -1;
        double ratio;
        final List<Part> buys = new ArrayList<>();
        final List<Part> sells = new ArrayList<>();
    }

    static final class Dividend {
        String id, code, groupId, date;
        double cash, perShare;
    }

    static final class Coupon {
        String id;
        int startDay;
        double money, exchanged = -1;
    }

    static final class Account {
        final Map<String, Holding> holdings = new LinkedHashMap<>();
        final List<Order> orders = new ArrayList<>();
        final List<Dividend> dividends = new ArrayList<>();
        /** the new-user coupon: its id from registration on, claimed once */
        String couponId;
        Coupon coupon;
        int paidDay = -1;
        double paidToday;
    }

    private final Backend b;
    private final Market m;

    Trading(Backend backend) {
        this.b = backend;
        this.m = backend.market;
    }

    // ---------------------------------------------------------------- state helpers

    int today() {
        return m.today();
    }

    Group group(String id) {
        Group g = m.groups.get(id);
        if (g == null) throw new ApiError("组合不存在");
        return g;
    }

    static Holding holding(User u, String groupId) {
        return u.trading.holdings.computeIfAbsent(groupId, k -> {
            Holding h = new Holding();
            h.groupId = k;
            return h;
        });
    }

    static double shares(Holding h, String code) {
        double s = 0;
        for (Lot l : h.lots) if (l.code.equals(code)) s += l.shares;
        return s;
    }

    /** Codes held or targeted by the group, targets first. */
    Set<String> codes(Holding h) {
        Set<String> codes = new LinkedHashSet<>(m.groups.get(h.groupId).allocation.keySet());
        for (Lot l : h.lots) codes.add(l.code);
        return codes;
    }

    double value(Holding h, String code, int day) {
        double v = 0;
        for (Lot l : h.lots) if (l.code.equals(code) && l.day <= day) v += l.shares * m.nav(code, day);
        return v;
    }

    double value(Holding h, int day) {
        double v = 0;
        for (Lot l : h.lots) if (l.day <= day) v += l.shares * m.nav(l.code, day);
        return v;
    }

    /** The change in value of the shares held over the last closed day. */
    double dayProfit(Holding h, String code, int day) {
        double p = 0;
        for (Lot l : h.lots) {
            if ((code == null || l.code.equals(code)) && l.day < day) p += l.shares * (m.nav(l.code, day) - m.nav(l.code, day - 1));
        }
        return p;
    }

    /** Money paid for purchase parts not yet confirmed (shown with the group's assets). */
    static double inTransit(User u, String groupId, String code) {
        double v = 0;
        for (Order o : u.trading.orders) {
            if (!o.groupId.equals(groupId)) continue;
            for (Part p : o.buys) if (p.state == WAITING && (code == null || p.code.equals(code)) && !"adjust".equals(o.kind)) v += p.money;
        }
        return v;
    }

    static double pendingRedeem(User u, String groupId, String code) {
        double v = 0;
        for (Order o : u.trading.orders) {
            if (!o.groupId.equals(groupId)) continue;
            for (Part p : o.sells) if (p.state == WAITING && (code == null || p.code.equals(code))) v += p.shares;
        }
        return v;
    }

    double totalProfit(User u, Holding h) {
        return value(h, m.today()) + h.realized - h.cost;
    }

    boolean busy(User u, String groupId) {
        for (Order o : u.trading.orders) {
            if (!o.groupId.equals(groupId)) continue;
            for (Part p : o.buys) if (p.state == WAITING) return true;
            for (Part p : o.sells) if (p.state == WAITING) return true;
        }
        return false;
    }

    /** Current weight of each fund in the held group, in percent. */
    Map<String, Double> weights(Holding h) {
        Map<String, Double> w = new LinkedHashMap<>();
        double total = value(h, m.today());
        for (String c : codes(h)) w.put(c, total <= 0 ? 0 : value(h, c, m.today()) / total * 100);
        return w;
    }

    /** True when a held group is more than two points off its target allocation. */
    boolean offTarget(Holding h) {
        if (value(h, m.today()) <= 0) return false;
        Group g = m.groups.get(h.groupId);
        for (Map.Entry<String, Double> w : weights(h).entrySet()) {
            if (Math.abs(w.getValue() - g.allocation.getOrDefault(w.getKey(), 0.0)) > 2) return true;
        }
        return false;
    }

    Order order(User u, String id, String kind) {
        for (Order o : u.trading.orders) if (o.id.equals(id) && (kind == null || kind.contains(o.kind))) return o;
        throw new ApiError("订单不存在");
    }

    static boolean any(List<Part> parts, int state) {
        for (Part p : parts) if (p.state == state) return true;
        return false;
    }

    static boolean all(List<Part> parts, int state) {
        for (Part p : parts) if (p.state != state) return false;
        return !parts.isEmpty();
    }

    static double sum(List<Part> parts, int state, boolean fee) {
        double s = 0;
        for (Part p : parts) if (state < 0 || p.state == state) s += fee ? p.fee : p.money;
        return s;
    }

    /** Purchase status: 2 confirming, 1 done, 4 partly failed, 0 failed, 3 cancelled. */
    static int buyStatus(Order o) {
        if (all(o.buys, CANCELLED)) return 3;
        if (any(o.buys, FAILED)) return any(o.buys, WAITING) || any(o.buys, DONE) ? 4 : 0;
        if (any(o.buys, WAITING)) return 2;
        return 1;
    }

    static String buyStatusText(int s) {
        switch (s) {
            case 2: return "确认中";
            case 1: return "申购成功";
            case 4: return "部分扣款失败";
            case 0: return "扣款失败";
            default: return "已撤单";
        }
    }

    /** Redemption, re-balancing and move status: 1 in progress, 3 done, 0 failed, 2 cancelled. */
    static int flowStatus(Order o) {
        List<Part> all = new ArrayList<>(o.sells);
        all.addAll(o.buys);
        if (all(all, CANCELLED)) return 2;
        if (any(all, FAILED)) return 0;
        if (any(all, WAITING)) return 1;
        return 3;
    }

    static String flowStatusText(Order o) {
        String what = "redeem".equals(o.kind) ? "赎回" : "adjust".equals(o.kind) ? "调仓" : "补仓";
        switch (flowStatus(o)) {
            case 1: return what + "中";
            case 3: return what + "成功";
            case 0: return what + "失败";
            default: return "已撤单";
        }
    }

    static String partText(Part p, boolean buy) {
        switch (p.state) {
            case WAITING: return buy ? "确认中" : "赎回中";
            case DONE: return buy ? "买入成功" : "卖出成功";
            case FAILED: return buy ? "买入失败" : "卖出失败";
            default: return "已撤单";
        }
    }

    /** Pays a purchase part from the card; marks it failed when the card lacks the money. */
    static void pay(Card c, Part p) {
        if (c.balance + 1e-6 >= p.money) {
            c.balance -= p.money;
            p.state = WAITING;
            p.cause = "";
        } else {
            p.state = FAILED;
            p.cause = "银行卡余额不足";
        }
    }

    Part buyPart(String code, double amount) {
        Part p = new Part();
        p.code = code;
        p.money = Math.round(amount * 100) / 100.0;
        p.fee = Math.round(p.money * m.funds.get(code).buyFee * DISCOUNT * 100) / 100.0;
        return p;
    }

    Order newOrder(User u, String kind, String groupId) {
        Order o = new Order();
        o.id = b.newId("adjust".equals(kind) ? "A" : "move".equals(kind) ? "V" : "redeem".equals(kind) ? "R" : "B");
        o.kind = kind;
        o.groupId = groupId;
        o.day = m.today();
        o.time = m.time(o.day);
        u.trading.orders.add(0, o);
        return o;
    }

    // ---------------------------------------------------------------- closing a trading day

    void settle(User u, int day) {
        Account a = u.trading;
        for (Order o : a.orders) {
            if (o.day >= day || (!any(o.buys, WAITING) && !any(o.sells, WAITING))) continue;
            Holding h = holding(u, o.groupId);
            Group g = m.groups.get(o.groupId);
            double proceeds = 0;
            boolean failed = false;
            for (Part p : o.sells) {
                if (p.state != WAITING) continue;
                if (shares(h, p.code) + 1e-6 < p.shares) {
                    p.state = FAILED;
                    p.cause = "持有份额不足，已被其他订单赎回";
                    failed = true;
                    continue;
                }
                double nav = m.nav(p.code, day);
                double gross = p.shares * nav;
                p.fee = Math.round(gross * m.funds.get(p.code).redeemFee * 100) / 100.0;
                p.money = gross - p.fee;
                removeShares(h, p.code, p.shares);
                p.state = DONE;
                proceeds += p.money;
            }
            if ("adjust".equals(o.kind)) {
                if (any(o.sells, FAILED)) {
                    if (failed) b.message(u, "403", o.id, "调仓失败", g.name + "调仓卖出失败：持有份额不足，请在调仓详情中补单。");
                    continue;
                }
                proceeds = sum(o.sells, DONE, false);
                double planned = sum(o.buys, WAITING, false);
                for (Part p : o.buys) {
                    if (p.state == WAITING && planned > 0) {
                        p.money = proceeds * p.money / planned;
                        p.fee = p.money * m.funds.get(p.code).buyFee * DISCOUNT;
                    }
                }
                h.realized += proceeds;
            } else if (u.card != null) {
                u.card.balance += proceeds;
                h.realized += proceeds;
            }
            for (Part p : o.buys) {
                if (p.state != WAITING) continue;
                p.shares = (p.money - p.fee) / m.nav(p.code, day);
                Lot l = new Lot();
                l.code = p.code;
                l.shares = p.shares;
                l.day = day;
                h.lots.add(l);
                h.cost += p.money;
                p.state = DONE;
            }
            o.confirmDay = day;
            if ("buy".equals(o.kind) || "move".equals(o.kind)) {
                b.message(u, "401", o.id, "申购确认", g.name + "申购" + money(sum(o.buys, DONE, false)) + "元已确认份额。");
            } else if ("redeem".equals(o.kind) && failed) {
                b.message(u, "402", o.id, "赎回失败", g.name + "赎回有基金持有份额不足，赎回失败，请在赎回详情中补单。");
            } else if ("redeem".equals(o.kind)) {
                b.message(u, "402", o.id, "赎回到账", g.name + "赎回" + money(proceeds) + "元已转入您的银行卡。");
            } else {
                b.message(u, "403", o.id, "调仓完成", g.name + "调仓已完成，组合已回到目标配置。");
            }
        }
        for (Fund f : m.funds.values()) {
            if (f.dividendEvery <= 0 || day % f.dividendEvery != 0) continue;
            for (Holding h : a.holdings.values()) {
                double held = 0;
                for (Lot l : h.lots) if (l.code.equals(f.code) && l.day < day) held += l.shares;
                if (held <= 0 || u.card == null) continue;
                Dividend d = new Dividend();
                d.id = b.newId("D");
                d.code = f.code;
                d.groupId = h.groupId;
                d.date = m.date(day);
                d.perShare = f.dividendPerShare;
                d.cash = Math.round(held * f.dividendPerShare * 100) / 100.0;
                u.card.balance += d.cash;
                h.realized += d.cash;
                a.dividends.add(0, d);
                b.message(u, "901", d.id, "分红到账", f.name + "每份派发" + f.dividendPerShare + "元，" + money(d.cash) + "元现金红利已转入您的银行卡。");
            }
        }
        for (Holding h : a.holdings.values()) {
            if (offTarget(h) && !busy(u, h.groupId)) {
                boolean told = false;
                for (Backend.Message msg : u.messages) if ("303".equals(msg.thirdType) && msg.thirdId.equals(h.groupId) && !msg.read) told = true;
                if (!told) b.message(u, "303", h.groupId, "调仓提醒", m.groups.get(h.groupId).name + "已偏离目标配置，建议一键调仓。");
            }
        }
    }

    private static void removeShares(Holding h, String code, double shares) {
        for (Iterator<Lot> it = h.lots.iterator(); it.hasNext() && shares > 1e-9; ) {
            Lot l = it.next();
            if (!l.code.equals(code)) continue;
            double take = Math.min(l.shares, shares);
            l.shares -= take;
            shares -= take;
            if (l.shares < 1e-9) it.remove();
        }
    }

    // ---------------------------------------------------------------- routes

    void routes() {
        // purchase
        b.route("api/poBuy/groupBuyPrepare", true, r -> {
            User u = r.user;
            if (u.riskLevel == 0) throw new ApiError(Backend.NEED_EVALUATING_RISK, "购买前请先完成风险测评");
            // without a group (the accounts page's deposit), the group of the user's risk level
            Group g = r.get("fundGroupId").isEmpty() ? b.virtual.groupFor(u.riskLevel) : group(r.get("fundGroupId"));
            boolean risky = g.riskType > (u.riskLevel + 1) / 2;
            Map<String, Object> res = obj("isBankCard", u.card != null ? 1 : 0, "isCardMigration", 0, "isRisk", risky ? 1 : 0,
                    "fundGroupId", g.id, "isTradePwd", u.tradePassword != null ? 1 : 0, "discount", g.discount,
                    "minMoney", g.minMoney, "mincharge", 0.0, "ratio", 1.0f, "showAgreement", 1, "isMigrate", 0,
                    "earningsDate", m.date(m.today() + 2));
            List<String> prompt = new ArrayList<>();
            prompt.add("今日申购，下一交易日按当日净值确认份额");
            if (risky) prompt.add("该组合风险等级高于您的风险承受能力，请谨慎投资");
            res.put("prompt", prompt);
            List<Object> funds = new ArrayList<>();
            for (Map.Entry<String, Double> a : g.allocation.entrySet()) {
                funds.add(obj("prodName", m.funds.get(a.getKey()).name, "redeemShare", percent(a.getValue()), "avaiShare", ""));
            }
            res.put("fundList", funds);
            if (u.card != null) {
                Map<String, Object> bank = b.bankJson(u);
                res.put("userBankCardId", u.card.id);
                res.put("bankName", bank.get("name"));
                res.put("bankIcon", bank.get("icon"));
                res.put("cardName", bank.get("cardName"));
                res.put("paymentNoMantissa", bank.get("paymentNoMantissa"));
                res.put("quotaPer", bank.get("quotaPer"));
                res.put("quotaDaily", bank.get("quotaDaily"));
            }
            return res;
        });
        b.route("api/poBuy/groupBuyFee", false, r -> {
            Group g = group(r.get("fundGroupId"));
            double amount = Backend.number(r.get("money"), "请输入金额");
            double fee = 0, full = 0;
            for (Part p : split(g, amount)) {
                fee += p.fee;
                full += p.money * m.funds.get(p.code).buyFee;
            }
            return obj("totalFee", money(fee), "spareFee", money(full - fee));
        });
        b.route("api/poBuy/groupBuy", true, r -> {
            User u = r.user;
            Group g = group(r.get("fundGroupId"));
            Card c = b.boundCard(u);
            if (!c.id.equals(r.get("userBankCardId"))) throw new ApiError("银行卡信息有误");
            if (u.riskLevel == 0) throw new ApiError(Backend.NEED_EVALUATING_RISK, "购买前请先完成风险测评");
            b.checkTradePassword(u, r.get("dealPassword"));
            double amount = Backend.number(r.get("money"), "请输入金额");
            if (amount < g.minMoney) throw new ApiError("最低" + money(g.minMoney) + "元起购");
            JsonObject bank = b.bank(c.bankCode);
            double per = Double.parseDouble(Market.s(bank, "quotaPer")), daily = Double.parseDouble(Market.s(bank, "quotaDaily"));
            if (per > 0 && amount > per) throw new ApiError("超过银行卡单笔限额" + money(per) + "元");
            Account a = u.trading;
            if (a.paidDay != m.today()) {
                a.paidDay = m.today();
                a.paidToday = 0;
            }
            if (daily > 0 && a.paidToday + amount > daily) {
                throw new ApiError(Backend.DIALOG, "今日已支付" + money(a.paidToday) + "元，超过银行卡单日限额" + money(daily) + "元，请明日再试");
            }
            holding(u, g.id);
            Order o = newOrder(u, "buy", g.id);
            o.buys.addAll(split(g, amount));
            for (Part p : o.buys) pay(c, p);
            a.paidToday += sum(o.buys, WAITING, false);
            b.message(u, "401", o.id, "申购已提交", g.name + "申购" + money(amount) + "元，" + buyStatusText(buyStatus(o)) + "。");
            return obj("tradeGroupId", o.id);
        });
        b.route("api/poBuy/groupBuyStatus", true, r -> {
            Order o = order(r.user, r.get("buyGroupId"), "buy move");
            Group g = m.groups.get(o.groupId);
            int status = buyStatus(o);
            List<Object> funds = new ArrayList<>();
            for (Part p : o.buys) {
                funds.add(obj("name", m.funds.get(p.code).name, "money", money(p.money), "share", p.state == DONE ? money(p.shares) : "--",
                        "status", p.state, "statusText", partText(p, true), "failureCause", p.cause));
            }
            List<Object> buyList = new ArrayList<>();
            buyList.add(obj("name", g.name, "status", status, "failureCause", status == 0 || status == 4 ? "银行卡余额不足" : "", "fundList", funds));
            Map<String, Object> res = obj("buyList", buyList, "status", status, "step", buySteps(o), "fee", money(sum(o.buys, -1, true)),
                    "groupOrderNo", o.id, "message", buyMessage(o, status));
            res.putAll(buyFlags(o));
            return res;
        });
        b.route("api/buy/groupBuyStatus", true, r -> {
            Order o = order(r.user, r.get("buyGroupId"), "buy move");
            int status = buyStatus(o);
            List<Object> funds = new ArrayList<>();
            for (Part p : o.buys) {
                Fund f = m.funds.get(p.code);
                funds.add(obj("fundCode", f.code, "fundName", f.name, "buyMoney", money(p.money), "share", p.state == DONE ? money(p.shares) : "--",
                        "failureCause", p.cause, "buyStatus", p.state, "fee", money(p.fee), "buyStatusText", partText(p, true)));
            }
            Map<String, Object> res = obj("fee", money(sum(o.buys, -1, true)), "step", buySteps(o), "buyList", funds, "status", status,
                    "groupOrderNo", o.id, "message", buyMessage(o, status));
            res.putAll(buyFlags(o));
            return res;
        });
        b.route("api/buy/groupBuyCancel", true, r -> {
            Order o = order(r.user, r.get("buyGroupId"), "buy");
            if (any(o.buys, DONE)) throw new ApiError("订单已确认，无法撤单");
            if (all(o.buys, CANCELLED)) throw new ApiError("订单已撤销");
            double refund = 0;
            for (Part p : o.buys) {
                if (p.state == WAITING) {
                    r.user.card.balance += p.money;
                    refund += p.money;
                }
                p.state = CANCELLED;
            }
            if (r.user.trading.paidDay == o.day) r.user.trading.paidToday -= refund;
            b.message(r.user, "401", o.id, "撤单成功", m.groups.get(o.groupId).name + "申购已撤销，" + money(refund) + "元已退回银行卡。");
            return null;
        });
        b.route("api/buy/groupBuyRepair", true, r -> {
            Order o = order(r.user, r.get("buyGroupId"), "buy move");
            repairBuys(r, o);
            return null;
        });
        b.route("api/buy/groupBuyList", true, r -> {
            List<Object> list = new ArrayList<>();
            for (Order o : page(r.user, "buy", r.get("lastId"))) {
                int s = buyStatus(o);
                list.add(obj("buyGroupId", o.id, "title", m.groups.get(o.groupId).name, "money", money(sum(o.buys, -1, false)),
                        "addTime", o.time, "status", s, "statusText", buyStatusText(s), "type", 1));
            }
            return obj("groupList", list);
        });

        // redemption
        b.route("api/redeem/redeemFundList", true, r -> {
            List<Object> list = new ArrayList<>();
            for (Holding h : r.user.trading.holdings.values()) {
                double value = value(h, m.today());
                if (value <= 0 && inTransit(r.user, h.groupId, null) <= 0) continue;
                boolean can = false;
                for (String c : codes(h)) if (shares(h, c) > 0.001) can = true;
                list.add(obj("groupId", h.groupId, "canRedeem", can ? "1" : "0",
                        "msg", can ? "" : "份额确认中，暂不可赎回",
                        "name", m.groups.get(h.groupId).name, "asset", money(value), "profit", money(totalProfit(r.user, h))));
            }
            return obj("title", "选择赎回组合", "groupList", list);
        });
        b.route("api/poRedeem/redeemGroupPrepare", true, r -> {
            User u = r.user;
            Holding h = held(u, r.get("fundGroupId"));
            Card c = b.boundCard(u);
            Map<String, Object> res = redeemEstimate(h, 0.5);
            res.put("title", m.groups.get(h.groupId).name + "赎回");
            res.put("receivedDate", m.date(m.today() + 3));
            res.put("userBankCardId", c.id);
            res.put("ratioTitle", "赎回比例");
            res.put("ratioText", "按比例赎回组合内每只基金的可用份额，组合配置比例不变。");
            res.put("moneyTitle", "预估到账金额");
            res.put("moneyText", "按最新净值估算，实际以基金公司确认为准，资金将转入" + c.bankName + "尾号" + Backend.tail(c) + "的银行卡。");
            List<Object> rates = new ArrayList<>();
            for (String code : codes(h)) {
                Fund f = m.funds.get(code);
                List<List<String>> table = new ArrayList<>();
                table.add(list("持有期限", "赎回费率"));
                table.add(list("任意持有期限", percent(f.redeemFee * 100)));
                rates.add(obj("name", f.name, "fee", table));
            }
            res.put("feeRateList", rates);
            return res;
        });
        b.route("api/poRedeem/redeemGroupFee", true, r -> {
            Holding h = held(r.user, r.get("fundGroupId"));
            return redeemEstimate(h, ratio(r.get("ratio")));
        });
        b.route("api/poRedeem/redeemGroup", true, r -> {
            User u = r.user;
            Holding h = held(u, r.get("fundGroupId"));
            Card c = b.boundCard(u);
            if (!r.get("userBankCardId").isEmpty() && !c.id.equals(r.get("userBankCardId"))) throw new ApiError("银行卡信息有误");
            b.checkTradePassword(u, r.get("dealPassword"));
            double ratio = ratio(r.get("ratio"));
            Order o = newOrder(u, "redeem", h.groupId);
            o.ratio = ratio;
            for (String code : codes(h)) {
                double s = shares(h, code) * ratio;
                if (s < 0.005) continue;
                Part p = new Part();
                p.code = code;
                p.shares = Math.floor(s * 100) / 100.0;
                o.sells.add(p);
            }
            if (o.sells.isEmpty()) {
                u.trading.orders.remove(o);
                throw new ApiError("没有可赎回的份额");
            }
            b.message(u, "402", o.id, "赎回已提交", m.groups.get(h.groupId).name + "赎回" + Math.round(ratio * 100) + "%的份额，下一交易日确认。");
            return obj("redeemGroupId", o.id);
        });
        b.route("api/poRedeem/redeemGroupStatus", true, r -> {
            Order o = order(r.user, r.get("redeemGroupId"), "redeem");
            List<Object> funds = sellList(o, "name");
            List<Object> groups = new ArrayList<>();
            groups.add(obj("name", m.groups.get(o.groupId).name, "status", flowStatus(o), "failureCause", "", "fundList", funds));
            Map<String, Object> res = redeemFlags(o);
            res.put("redeemList", groups);
            return res;
        });
        b.route("api/redeem/redeemGroupStatus", true, r -> {
            Order o = order(r.user, r.get("redeemGroupId"), "redeem");
            Map<String, Object> res = redeemFlags(o);
            res.put("fundList", sellList(o, "fundName"));
            return res;
        });
        b.route("api/trade/redeemStatus", true, r -> {
            // the single-redemption status page: a redemption order read as three steps, amounts in fen
            Order o = order(r.user, r.get("assetRedeemId"), "redeem");
            int s = flowStatus(o);
            double shares = 0;
            for (Part p : o.sells) shares += p.shares;
            Map<String, Object> step1 = obj("accomplish", true, "statusText", "提交赎回", "addTime", o.time,
                    "fundName", m.groups.get(o.groupId).name, "share", money(shares));
            Map<String, Object> step2 = obj("accomplish", o.confirmDay >= 0, "statusText", "基金公司确认",
                    "transactionTime", o.confirmDay >= 0 ? m.date(o.confirmDay) : "预计" + m.date(o.day + 1),
                    "explain", s == 2 ? "已撤单" : o.confirmDay >= 0 ? "已按当日净值确认" : "按确认日净值计算赎回金额");
            Map<String, Object> step3 = obj("accomplish", s == 3, "statusText", s == 3 ? "资金已到账" : "资金到账",
                    "addTime", s == 3 ? m.date(o.confirmDay) : "", "redeemMoney", Math.round(sum(o.sells, DONE, false) * 100),
                    "charge", Math.round(sum(o.sells, DONE, true) * 100));
            return obj("process", obj("step1", step1, "step2", step2, "step3", step3));
        });
        b.route("api/redeem/redeemGroupCancel", true, r -> {
            Order o = order(r.user, r.get("redeemGroupId"), "redeem");
            if (!any(o.sells, WAITING)) throw new ApiError("订单已确认，无法撤单");
            for (Part p : o.sells) {
                if (p.state != DONE) p.state = CANCELLED;
            }
            b.message(r.user, "402", o.id, "撤单成功", m.groups.get(o.groupId).name + "赎回已撤销，份额已恢复。");
            return null;
        });
        b.route("api/redeem/redeemGroupRepair", true, r -> {
            Order o = order(r.user, r.get("redeemGroupId"), "redeem");
            repairSells(r, o);
            return null;
        });
        b.route("api/redeem/redeemGroupList", true, r -> {
            List<Object> list = new ArrayList<>();
            for (Order o : page(r.user, "redeem", r.get("lastId"))) {
                list.add(obj("name", m.groups.get(o.groupId).name, "type", 1, "ratio", Math.round(o.ratio * 100) + "%", "time", o.time,
                        "status", flowStatus(o), "statusText", flowStatusText(o), "redeemGroupId", o.id, "assetRedeemId", o.id,
                        "count", String.valueOf(o.sells.size())));
            }
            return obj("recordList", list);
        });

        // holdings
        b.route("api/fund/myGroup", true, r -> myGroup(r.user));
        b.route("api/fund/groupDetail", true, r -> groupDetail(r.user, r.get("groupId")));
        b.route("api/fund/fundDetail", true, r -> fundHolding(r.user, r.get("fundCode")));
        b.route("api/fund/fundInfo", false, r -> fundInfo(r.get("fundCode")));
        b.route("api/trade/realAccount", true, r -> {
            double total = 0;
            for (Holding h : r.user.trading.holdings.values()) total += value(h, m.today()) + inTransit(r.user, h.groupId, null);
            return obj("asset", Backend.signed(total));
        });

        // dividends
        b.route("api/fund/dividendList", true, r -> {
            List<Object> list = new ArrayList<>();
            boolean after = r.get("lastId").isEmpty();
            for (Dividend d : r.user.trading.dividends) {
                if (after && list.size() < 10) {
                    list.add(obj("ymDividendId", d.id, "date", d.date, "fundName", m.funds.get(d.code).name, "statusText", "已到账",
                            "value", "现金分红" + money(d.cash)));
                }
                if (d.id.equals(r.get("lastId"))) after = true;
            }
            return obj("recordList", list);
        });
        b.route("api/fund/dividendDetail", true, r -> {
            for (Dividend d : r.user.trading.dividends) {
                if (d.id.equals(r.get("ymDividendId"))) {
                    return obj("date", d.date, "type", "现金分红", "value", money(d.cash) + "元", "title", "每份派发" + d.perShare + "元",
                            "poName", m.groups.get(d.groupId).name, "fundName", m.funds.get(d.code).name);
                }
            }
            throw new ApiError("分红记录不存在");
        });

        Rebalancing.routes(b, this);
        couponRoutes();
    }

    static List<String> list(String... items) {
        List<String> l = new ArrayList<>();
        for (String s : items) l.add(s);
        return l;
    }

    /** Splits an amount over the group's allocation; the last part takes the rounding rest. */
    List<Part> split(Group g, double amount) {
        List<Part> parts = new ArrayList<>();
        double left = amount;
        int i = 0;
        for (Map.Entry<String, Double> a : g.allocation.entrySet()) {
            double part = ++i == g.allocation.size() ? left : Math.round(amount * a.getValue()) / 100.0;
            left -= part;
            parts.add(buyPart(a.getKey(), part));
        }
        return parts;
    }

    private Holding held(User u, String groupId) {
        group(groupId);
        Holding h = u.trading.holdings.get(groupId);
        if (h == null || h.lots.isEmpty()) throw new ApiError("您没有该组合的已确认份额");
        return h;
    }

    private static double ratio(String s) {
        double r = Backend.number(s, "请选择赎回比例");
        if (r > 1) r /= 100;
        if (r <= 0 || r > 1) throw new ApiError("赎回比例有误");
        return r;
    }

    private Map<String, Object> redeemEstimate(Holding h, double ratio) {
        double money = 0, fee = 0;
        List<Object> funds = new ArrayList<>();
        for (String code : codes(h)) {
            double avail = shares(h, code);
            if (avail <= 0.001) continue;
            double s = avail * ratio, gross = s * m.nav(code, m.today());
            double f = gross * m.funds.get(code).redeemFee;
            money += gross - f;
            fee += f;
            funds.add(obj("prodName", m.funds.get(code).name, "redeemShare", money(s), "avaiShare", money(avail)));
        }
        List<Object> groups = new ArrayList<>();
        groups.add(obj("groupName", m.groups.get(h.groupId).name, "fundList", funds));
        return obj("ratio", String.valueOf(ratio), "groupList", groups, "money", money(money), "fee", money(fee));
    }

    private List<Object> sellList(Order o, String nameKey) {
        List<Object> funds = new ArrayList<>();
        for (Part p : o.sells) {
            funds.add(obj(nameKey, m.funds.get(p.code).name, "share", money(p.shares), "money", p.state == DONE ? money(p.money) : "--",
                    "status", p.state, "statusText", partText(p, false), "failureCause", p.cause));
        }
        return funds;
    }

    private Map<String, Object> redeemFlags(Order o) {
        int s = flowStatus(o);
        List<Object> steps = new ArrayList<>();
        steps.add(obj("status", 1, "statusText", "提交赎回", "textList", list(o.time, "赎回比例" + Math.round(o.ratio * 100) + "%")));
        steps.add(obj("status", o.confirmDay >= 0 ? 1 : 0, "statusText", "基金公司确认",
                "textList", list(o.confirmDay >= 0 ? m.date(o.confirmDay) + "已确认" : "预计" + m.date(o.day + 1) + "确认")));
        steps.add(obj("status", s == 3 ? 1 : 0, "statusText", "资金到账",
                "textList", list(s == 3 ? money(sum(o.sells, DONE, false)) + "元已转入银行卡" : "确认后转入银行卡")));
        return obj("title", m.groups.get(o.groupId).name, "message", flowStatusText(o), "canCancel", any(o.sells, WAITING) ? 1 : 0,
                "canRepair", any(o.sells, FAILED) ? 1 : 0, "orderNo", o.id, "fee", money(sum(o.sells, DONE, true)), "processList", steps);
    }

    List<Object> buySteps(Order o) {
        List<Object> steps = new ArrayList<>();
        int s = buyStatus(o);
        steps.add(obj("title", "提交申购", "status", 1, "list", list(o.time, "申购金额" + money(sum(o.buys, -1, false)) + "元")));
        steps.add(obj("title", "银行卡扣款", "status", any(o.buys, WAITING) || any(o.buys, DONE) ? 1 : 0,
                "list", list(any(o.buys, FAILED) ? "扣款失败" + money(sum(o.buys, FAILED, false)) + "元：银行卡余额不足" : s == 3 ? "已撤单，款项已退回" : "扣款成功")));
        steps.add(obj("title", "确认份额", "status", o.confirmDay >= 0 ? 1 : 0,
                "list", list(o.confirmDay >= 0 ? m.date(o.confirmDay) + "已确认份额" : "预计" + m.date(o.day + 1) + "确认份额")));
        steps.add(obj("title", "查看收益", "status", o.confirmDay >= 0 && m.today() > o.confirmDay ? 1 : 0,
                "list", list("预计" + m.date((o.confirmDay >= 0 ? o.confirmDay : o.day + 1) + 1) + "可查看收益")));
        return steps;
    }

    private static String buyMessage(Order o, int status) {
        switch (status) {
            case 4: return "部分基金扣款失败，请确认银行卡余额后补单";
            case 0: return "扣款失败，请确认银行卡余额后补单";
            case 2: return "扣款成功，等待基金公司确认份额";
            case 1: return "申购成功";
            default: return "订单已撤销";
        }
    }

    private static Map<String, Object> buyFlags(Order o) {
        boolean failed = any(o.buys, FAILED);
        return obj("canCancel", "buy".equals(o.kind) && !any(o.buys, DONE) && !all(o.buys, CANCELLED) ? 1 : 0,
                "repairStatus", failed ? 1 : 0, "repairMoney", money(sum(o.buys, FAILED, false)));
    }

    /** Pays the failed parts again, all or none. */
    void repairBuys(Req r, Order o) {
        if (!any(o.buys, FAILED)) throw new ApiError("没有需要补单的交易");
        b.checkTradePassword(r.user, r.get("dealPassword"));
        Card c = b.boundCard(r.user);
        double need = sum(o.buys, FAILED, false);
        if (c.balance + 1e-6 < need) throw new ApiError("银行卡余额不足，需要" + money(need) + "元");
        for (Part p : o.buys) if (p.state == FAILED) pay(c, p);
        r.user.trading.paidToday += need;
        b.message(r.user, "401", o.id, "补单成功", m.groups.get(o.groupId).name + "补单" + money(need) + "元已扣款，等待确认份额。");
    }

    void repairSells(Req r, Order o) {
        if (!any(o.sells, FAILED)) throw new ApiError("没有需要重试的交易");
        b.checkTradePassword(r.user, r.get("dealPassword"));
        Holding h = holding(r.user, o.groupId);
        for (Part p : o.sells) {
            if (p.state == FAILED) {
                p.shares = Math.min(p.shares, shares(h, p.code));
                p.state = WAITING;
                p.cause = "";
            }
        }
    }

    /** The orders of one kind, newest first, ten after the one with id lastId. */
    List<Order> page(User u, String kinds, String lastId) {
        List<Order> res = new ArrayList<>();
        boolean after = lastId.isEmpty();
        for (Order o : u.trading.orders) {
            if (!kinds.contains(o.kind)) continue;
            if (after && res.size() < 10) res.add(o);
            if (o.id.equals(lastId)) after = true;
        }
        return res;
    }

    // ---------------------------------------------------------------- asset views

    private Map<String, Object> myGroup(User u) {
        int today = m.today();
        double total = 0, profit = 0, totalProfit = 0;
        List<Object> groups = new ArrayList<>();
        boolean pending = false, offTarget = false;
        for (Holding h : u.trading.holdings.values()) {
            double transit = inTransit(u, h.groupId, null);
            double value = value(h, today);
            if (value <= 0 && transit <= 0) continue;
            double dp = dayProfit(h, null, today), tp = totalProfit(u, h);
            total += value + transit;
            profit += dp;
            totalProfit += tp;
            pending |= transit > 0;
            offTarget |= offTarget(h) && !busy(u, h.groupId);
            groups.add(obj("type", "1", "groupId", h.groupId, "groupName", m.groups.get(h.groupId).name, "totalAsset", money(value + transit),
                    "profit", money(dp), "totalProfit", money(tp), "couponMoney", ""));
        }
        Coupon c = u.trading.coupon;
        JsonObject cd = m.data.getAsJsonObject("coupon");
        if (c != null && c.exchanged < 0) {
            double cp = couponProfit(c, today);
            groups.add(obj("type", "2", "groupId", c.id, "groupName", Market.s(cd, "title"), "totalAsset", money(c.money + cp),
                    "profit", money(couponProfit(c, today) - couponProfit(c, today - 1)), "totalProfit", money(cp), "couponMoney", money(c.money)));
        }
        Map<String, Object> res = obj("profitDate", m.date(today), "totalAsset", money(total), "profit", money(profit),
                "totalProfit", money(totalProfit), "groupList", groups, "isCoupon", c != null ? 1 : 0,
                "couponEnable", c == null ? 1 : 0, "changePositionEnable", offTarget ? 1 : 0, "changePositionNew", offTarget ? 1 : 0,
                "coupon", obj("couponId", u.trading.couponId, "money", money(cd.get("money").getAsDouble()), "msg", Market.s(cd, "msg"),
                        "enable", c == null ? 1 : 0, "title", Market.s(cd, "title")));
        if (pending) {
            res.put("bottomTextType", 3);
            res.put("bottomText", obj("tips", "有申购在确认中，申购后多久可以看到收益？", "detail", "2"));
        } else {
            res.put("bottomTextType", 0);
            res.put("bottomText", obj("tips", "", "detail", ""));
        }
        return res;
    }

    private Map<String, Object> groupDetail(User u, String groupId) {
        Group g = group(groupId);
        Holding h = holding(u, g.id);
        int today = m.today();
        Map<String, List<Object>> kinds = new LinkedHashMap<>();
        for (String code : codes(h)) {
            Fund f = m.funds.get(code);
            double transit = inTransit(u, g.id, code);
            double value = value(h, code, today);
            if (value <= 0 && transit <= 0) continue;
            kinds.computeIfAbsent("fixed".equals(f.riskType) ? "固定收益类" : "浮动收益类", k -> new ArrayList<>())
                    .add(obj("name", f.name, "code", f.code, "asset", money(value + transit), "share", money(shares(h, code)),
                            "profit", money(dayProfit(h, code, today)), "hasDetail", 1));
        }
        List<Object> items = new ArrayList<>();
        for (Map.Entry<String, List<Object>> k : kinds.entrySet()) items.add(obj("name", k.getKey(), "fundList", k.getValue()));
        boolean canRedeem = false;
        for (String code : codes(h)) if (shares(h, code) > 0.001) canRedeem = true;
        return obj("profitDate", m.date(today), "totalAsset", money(value(h, today) + inTransit(u, g.id, null)),
                "profit", money(dayProfit(h, null, today)), "totalProfit", money(totalProfit(u, h)), "canBuy", 1,
                "canRedeem", canRedeem ? 1 : 0, "groupList", items);
    }

    private Map<String, Object> fundHolding(User u, String code) {
        Fund f = m.funds.get(code);
        if (f == null) throw new ApiError("基金不存在");
        int today = m.today();
        double count = 0, value = 0, dp = 0, cost = 0, transit = 0, redeeming = 0;
        for (Holding h : u.trading.holdings.values()) {
            count += shares(h, code);
            value += value(h, code, today);
            dp += dayProfit(h, code, today);
            transit += inTransit(u, h.groupId, code);
            redeeming += pendingRedeem(u, h.groupId, code) * m.nav(code, today);
        }
        for (Order o : u.trading.orders) for (Part p : o.buys) if (p.code.equals(code) && p.state == DONE) cost += p.money;
        for (Order o : u.trading.orders) for (Part p : o.sells) if (p.code.equals(code) && p.state == DONE) cost -= p.money;
        for (Dividend d : u.trading.dividends) if (d.code.equals(code)) cost -= d.cash;
        return obj("fundName", f.name, "count", money(count), "yesterdayProfit", money(dp), "totalProfit", money(value - cost),
                "asset", money(value + transit), "currentAsset", money(value), "dividendMethod", f.dividendMethod,
                "purchaseAsset", money(transit), "redeemAsset", money(redeeming));
    }

    Map<String, Object> fundInfo(String code) {
        Fund f = m.funds.get(code);
        if (f == null) throw new ApiError("基金不存在");
        int today = m.today();
        double nav = m.nav(code, today), prev = m.nav(code, today - 1), month = m.nav(code, today - 30);
        List<Object> market = new ArrayList<>();
        market.add(obj("name", "单位净值(" + m.date(today).substring(5) + ")", "value", String.format("%.4f", nav)));
        market.add(obj("name", "日涨跌幅", "value", percent((nav / prev - 1) * 100)));
        market.add(obj("name", "近一月", "value", percent((nav / month - 1) * 100)));
        return obj("fundName", f.name, "fundCode", f.code, "charge", "申购费率" + percent(f.buyFee * 100) + "（组合内" + Math.round(DISCOUNT * 10)
                        + "折），赎回费率" + percent(f.redeemFee * 100), "explain", f.explain, "question", f.question,
                "buyVerifyTime", f.buyVerifyTime, "redeemTime", f.redeemTime, "redeemT", f.redeemT, "market", market);
    }

    // ---------------------------------------------------------------- the new-user coupon

    /** Earnings of the coupon money in its fund from the start day, up to the end of its term. */
    double couponProfit(Coupon c, int day) {
        JsonObject cd = m.data.getAsJsonObject("coupon");
        String code = Market.s(cd, "fundCode");
        int end = Math.min(day, c.startDay + cd.get("days").getAsInt());
        if (end <= c.startDay) return 0;
        return c.money * (m.nav(code, end) / m.nav(code, c.startDay) - 1);
    }

    private void couponRoutes() {
        JsonObject cd = m.data.getAsJsonObject("coupon");
        b.route("api/coupon/couponInfo", false, r -> {
            boolean enable = r.user == null || r.user.trading.coupon == null;
            return obj("couponId", r.user == null ? "" : r.user.trading.couponId, "title", Market.s(cd, "title"),
                    "money", money(cd.get("money").getAsDouble()), "enable", enable ? 1 : 0);
        });
        b.route("api/coupon/couponRule", false, r -> obj("title", "体验金规则", "msg", Market.s(cd, "msg"), "content", Market.s(cd, "rule")));
        b.route("api/coupon/getCoupon", true, r -> {
            Account a = r.user.trading;
            if (a.coupon != null) throw new ApiError("您已领取过体验金");
            if (!r.get("couponId").equals(a.couponId)) throw new ApiError("体验金不存在");
            Coupon c = new Coupon();
            c.id = a.couponId;
            c.startDay = m.today();
            c.money = cd.get("money").getAsDouble();
            a.coupon = c;
            b.message(r.user, "901", c.id, "体验金已到账", money(c.money) + "元体验金已投入" + m.funds.get(Market.s(cd, "fundCode")).name
                    + "，体验期" + cd.get("days").getAsInt() + "天。");
            return obj("title", Market.s(cd, "title"), "msg", Market.s(cd, "msg"), "content", Market.s(cd, "rule"));
        });
        b.route("api/coupon/couponDetail", true, r -> {
            Coupon c = r.user.trading.coupon;
            if (c == null) throw new ApiError("您还没有领取体验金");
            int today = m.today(), end = c.startDay + cd.get("days").getAsInt();
            double profit = c.exchanged >= 0 ? c.exchanged : couponProfit(c, today);
            String btn;
            int btnStatus = 0;
            if (c.exchanged >= 0) btn = "收益已提现";
            else if (today < end) btn = "体验中，" + (end - today) + "天后可提现收益";
            else if (profit < 0.01) btn = "体验期已结束";
            else {
                btn = "提现收益";
                btnStatus = 1;
            }
            return obj("title", Market.s(cd, "title"), "totalAsset", money(c.exchanged >= 0 ? 0 : c.money + profit), "totalProfit", money(profit),
                    "profit", money(c.exchanged >= 0 ? 0 : couponProfit(c, today) - couponProfit(c, today - 1)), "profitDate", m.date(today),
                    "btnStatus", btnStatus, "isBankCard", r.user.card != null ? 1 : 0,
                    "fundName", m.funds.get(Market.s(cd, "fundCode")).name, "btnText", btn);
        });
        b.route("api/coupon/exchange", true, r -> {
            Coupon c = r.user.trading.coupon;
            if (c == null) throw new ApiError("您还没有领取体验金");
            if (c.exchanged >= 0) throw new ApiError("收益已提现");
            if (m.today() < c.startDay + cd.get("days").getAsInt()) throw new ApiError("体验期结束后才能提现收益");
            Card card = b.boundCard(r.user);
            double profit = Math.round(couponProfit(c, m.today()) * 100) / 100.0;
            if (profit < 0.01) throw new ApiError("没有可提现的收益");
            card.balance += profit;
            c.exchanged = profit;
            b.message(r.user, "901", c.id, "体验金收益已提现", money(profit) + "元已转入您的银行卡。");
            return obj("msg", "体验金收益" + money(profit) + "元已提现到" + card.bankName + "尾号" + Backend.tail(card) + "的银行卡");
        });
    }
}
