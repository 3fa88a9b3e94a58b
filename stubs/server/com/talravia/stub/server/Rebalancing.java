// Stand-in backend of the app (StubServer): one-key re-balancing of a held fund group (sell what
// is above its target weight, buy what is below with the proceeds) and moves (top up what is below
// target with money from the bank card, selling nothing).
package com.talravia.stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.talravia.stub.server.Backend.User;
import com.talravia.stub.server.Market.Fund;
import com.talravia.stub.server.Market.Group;
import com.talravia.stub.server.StubServer.ApiError;
import com.talravia.stub.server.StubServer.Req;
import com.talravia.stub.server.Trading.Holding;
import com.talravia.stub.server.Trading.Order;
import com.talravia.stub.server.Trading.Part;

import static com.talravia.stub.server.Backend.money;
import static com.talravia.stub.server.Backend.obj;
import static com.talravia.stub.server.Backend.percent;
import static com.talravia.stub.server.Trading.DONE;
import static com.talravia.stub.server.Trading.FAILED;
import static com.talravia.stub.server.Trading.WAITING;
import static com.talravia.stub.server.Trading.any;
import static com.talravia.stub.server.Trading.list;
import static com.talravia.stub.server.Trading.sum;

final class Rebalancing {

    private Rebalancing() {
    }

    static void routes(Backend b, Trading t) {
        Market m = b.market;

        b.route("api/position/positionInfo", false, r -> {
            User u = r.user;
            String groupId = r.get("fundGroupId");
            if (groupId.isEmpty() && u != null) {
                for (Holding h : u.trading.holdings.values()) if (t.offTarget(h)) groupId = h.groupId;
            }
            Group g = t.group(groupId.isEmpty() ? m.groups.keySet().iterator().next() : groupId);
            Map<String, Object> res = obj("fundGroupId", g.id, "title", g.name + "调仓", "vocalityUrl", "", "changePositionId", "");
            double fixed = 0;
            for (Map.Entry<String, Double> a : g.allocation.entrySet()) if ("fixed".equals(m.funds.get(a.getKey()).riskType)) fixed += a.getValue();
            res.put("fixedIncome", percent(fixed));
            res.put("floatIncome", percent(100 - fixed));
            List<Object> funds = new ArrayList<>();
            res.put("fundList", funds);
            if (u == null) return status(res, 7, "登录后查看您的持仓", "立即登录");
            Holding h = u.trading.holdings.get(g.id);
            if (h == null || t.value(h, m.today()) <= 0) return status(res, 6, "您还未持有" + g.name, "立即购买");
            Map<String, Double> w = t.weights(h);
            for (Map.Entry<String, Double> e : w.entrySet()) {
                Fund f = m.funds.get(e.getKey());
                double target = g.allocation.getOrDefault(f.code, 0.0);
                funds.add(obj("fundCode", f.code, "fundName", f.name, "color", f.color, "ratio", percent(target),
                        "previousRatio", percent(e.getValue()), "increase", (target >= e.getValue() ? "+" : "") + percent(target - e.getValue())));
            }
            Order last = null;
            for (Order o : u.trading.orders) if (o.groupId.equals(g.id) && "adjust".equals(o.kind) && last == null) last = o;
            if (last != null && Trading.flowStatus(last) == 1) {
                res.put("changePositionId", last.id);
                return status(res, 2, "调仓进行中，下一交易日完成", "查看进度");
            }
            if (t.offTarget(h) && !t.busy(u, g.id)) {
                res.put("tips", "调仓将卖出超配的基金、买入低配的基金，产生少量交易费用");
                return status(res, 1, g.name + "已偏离目标配置，建议调仓", "一键调仓");
            }
            if (last != null) {
                res.put("changePositionId", last.id);
                return status(res, 5, "组合与目标配置一致", "查看上次调仓");
            }
            return status(res, 3, t.busy(u, g.id) ? "有交易正在确认中，请稍后再调仓" : "组合与目标配置一致，无需调仓", "无需调仓");
        });
        b.route("api/position/changePositionPrepare", true, r -> {
            Holding h = adjustable(r.user, t, r.get("fundGroupId"));
            Order plan = plan(b, t, r.user, h, false);
            r.user.trading.orders.remove(plan);
            Map<String, Object> res = confirmJson(m, t, h, plan);
            res.put("appendMoneyText", "");
            res.put("leftMoney", money(0));
            res.put("confirmText", "确认调仓");
            res.put("content", "调仓将在下一交易日按净值确认，期间组合份额不可赎回。");
            return res;
        });
        b.route("api/position/changePosition", true, r -> {
            Holding h = adjustable(r.user, t, r.get("fundGroupId"));
            b.checkTradePassword(r.user, r.get("dealPassword"));
            Order o = plan(b, t, r.user, h, true);
            b.message(r.user, "403", o.id, "调仓已提交", m.groups.get(h.groupId).name + "调仓已提交，下一交易日完成。");
            return obj("changePositionId", o.id);
        });
        b.route("api/position/positionStatus", true, r -> {
            Order o = t.order(r.user, r.get("changePositionId"), "adjust");
            int s = Trading.flowStatus(o);
            List<Object> steps = new ArrayList<>();
            steps.add(obj("status", 1, "statusText", "提交调仓", "textList", list(o.time)));
            steps.add(obj("status", any(o.sells, WAITING) || any(o.sells, FAILED) ? 0 : 1, "statusText", "卖出超配基金", "textList", list(sum(o.sells, DONE, false) > 0
                    ? "卖出" + money(sum(o.sells, DONE, false)) + "元" : "预计" + m.date(o.day + 1) + "确认")));
            steps.add(obj("status", s == 3 ? 1 : 0, "statusText", "买入低配基金", "textList", list(s == 3
                    ? "买入" + money(sum(o.buys, DONE, false)) + "元" : "卖出确认后买入")));
            return obj("changePositionId", o.id, "orderNo", o.id, "processList", steps, "title", m.groups.get(o.groupId).name,
                    "message", Trading.flowStatusText(o), "status", s, "statusText", Trading.flowStatusText(o),
                    "buyFee", money(sum(o.buys, -1, true)), "redeemFee", money(sum(o.sells, -1, true)),
                    "buyList", parts(m, o.buys, true), "redeemList", parts(m, o.sells, false),
                    "canRepairBuy", any(o.buys, FAILED) ? 1 : 0, "repairMoney", money(sum(o.buys, FAILED, false)),
                    "canRedeemRepair", any(o.sells, FAILED) ? 1 : 0);
        });
        b.route("api/position/positionList", true, r -> {
            List<Object> list = new ArrayList<>();
            for (Order o : t.page(r.user, "adjust move", r.get("lastId"))) {
                boolean move = "move".equals(o.kind);
                list.add(obj("qjMoveYmId", move ? o.id : "", "changePositionId", move ? "" : o.id, "status", Trading.flowStatus(o),
                        "statusText", Trading.flowStatusText(o), "time", o.time, "name", m.groups.get(o.groupId).name + (move ? "补仓" : "调仓")));
            }
            return obj("groupList", list);
        });
        b.route("api/position/repairBuy", true, r -> {
            Order o = t.order(r.user, r.get("changePositionId"), "adjust");
            t.repairBuys(r, o);
            return obj("changePositionId", o.id);
        });
        b.route("api/position/repairRedeem", true, r -> {
            Order o = t.order(r.user, r.get("changePositionId"), "adjust");
            t.repairSells(r, o);
            return obj("changePositionId", o.id);
        });

        // moves: top-ups from the card
        b.route("api/move/prepare", true, r -> {
            Holding h = topUpCandidate(r.user, t);
            Order plan = plan(b, t, r.user, h, false, true);
            r.user.trading.orders.remove(plan);
            Map<String, Object> res = confirmJson(m, t, h, plan);
            double need = sum(plan.buys, -1, false);
            res.put("appendMoneyText", "需从银行卡补充{" + money(need) + "}元");
            res.put("leftMoney", money(r.user.card == null ? 0 : r.user.card.balance));
            res.put("isCardMigration", 0);
            res.put("confirmText", "确认补仓");
            res.put("content", "补仓只买入低配的基金，不卖出任何份额。");
            return res;
        });
        b.route("api/move/apply", true, r -> {
            User u = r.user;
            Holding h = topUpCandidate(u, t);
            if (!b.boundCard(u).id.equals(r.get("userBankCardId"))) throw new ApiError("银行卡信息有误");
            b.checkCode(u.phone, r.get("verifyCode"));
            b.checkTradePassword(u, r.get("dealPassword"));
            Order o = plan(b, t, u, h, true, true);
            for (Part p : o.buys) Trading.pay(u.card, p);
            b.message(u, "401", o.id, "补仓已提交", m.groups.get(h.groupId).name + "补仓" + money(sum(o.buys, -1, false)) + "元已提交。");
            return obj("qjMoveYmId", o.id);
        });
        b.route("api/move/moveStatus", true, r -> {
            Order o = t.order(r.user, r.get("qjMoveYmId"), "move");
            int s = Trading.flowStatus(o);
            List<Object> steps = new ArrayList<>();
            steps.add(obj("status", 1, "title", "提交补仓", "list", list(o.time)));
            steps.add(obj("status", any(o.buys, FAILED) ? 0 : 1, "title", "银行卡扣款",
                    "list", list(any(o.buys, FAILED) ? "扣款失败：银行卡余额不足" : "扣款成功")));
            steps.add(obj("status", s == 3 ? 1 : 0, "title", "确认份额", "list", list(s == 3 ? m.date(o.confirmDay) + "已确认" : "预计下一交易日确认")));
            return obj("status", s, "statusText", Trading.flowStatusText(o), "step", steps, "redeemList", new ArrayList<>(),
                    "buyList", parts(m, o.buys, true), "fallMoney", money(sum(o.buys, FAILED, false)),
                    "repairStatus", any(o.buys, FAILED) ? 2 : 0, "title", m.groups.get(o.groupId).name + "补仓",
                    "message", Trading.flowStatusText(o), "buyFee", money(sum(o.buys, -1, true)), "redeemFee", money(0),
                    "orderNo", o.id, "qjMoveYmId", o.id);
        });
        b.route("api/move/repair", true, r -> {
            Order o = t.order(r.user, r.get("qjMoveYmId"), "move");
            t.repairBuys(r, o);
            return obj("qjMoveYmId", o.id);
        });
    }

    private static Map<String, Object> status(Map<String, Object> res, int status, String message, String button) {
        res.put("status", status);
        res.put("message", message);
        res.put("btnTxt", button);
        if (!res.containsKey("tips")) res.put("tips", "");
        return res;
    }

    private static Holding adjustable(User u, Trading t, String groupId) {
        t.group(groupId);
        Holding h = u.trading.holdings.get(groupId);
        if (h == null || t.value(h, t.today()) <= 0) throw new ApiError("您还未持有该组合");
        if (t.busy(u, groupId)) throw new ApiError("有交易正在确认中，请稍后再调仓");
        if (!t.offTarget(h)) throw new ApiError("组合与目标配置一致，无需调仓");
        return h;
    }

    private static Holding topUpCandidate(User u, Trading t) {
        for (Holding h : u.trading.holdings.values()) {
            if (t.offTarget(h) && !t.busy(u, h.groupId)) return h;
        }
        throw new ApiError("您的组合无需补仓");
    }

    static Order plan(Backend b, Trading t, User u, Holding h, boolean keep) {
        return plan(b, t, u, h, keep, false);
    }

    /**
     * Orders that bring the group to its target weights. Re-balancing keeps the total and sells
     * the surplus; a top-up (move) raises the total so that nothing needs selling.
     */
    static Order plan(Backend b, Trading t, User u, Holding h, boolean keep, boolean topUp) {
        Market m = b.market;
        Group g = m.groups.get(h.groupId);
        int today = m.today();
        double total = t.value(h, today);
        if (topUp) {
            for (Map.Entry<String, Double> a : g.allocation.entrySet()) {
                total = Math.max(total, t.value(h, a.getKey(), today) / (a.getValue() / 100));
            }
        }
        Order o = t.newOrder(u, topUp ? "move" : "adjust", g.id);
        for (String code : t.codes(h)) {
            double target = total * g.allocation.getOrDefault(code, 0.0) / 100;
            double now = t.value(h, code, today);
            if (now - target > 1 && !topUp) {
                Part p = new Part();
                p.code = code;
                p.shares = Math.floor(Math.min(Trading.shares(h, code), (now - target) / m.nav(code, today)) * 100) / 100.0;
                p.money = p.shares * m.nav(code, today);
                p.fee = p.money * m.funds.get(code).redeemFee;
                o.sells.add(p);
            } else if (target - now > 1) {
                o.buys.add(t.buyPart(code, target - now));
            }
        }
        if (!keep) return o;
        if (o.sells.isEmpty() && o.buys.isEmpty()) {
            u.trading.orders.remove(o);
            throw new ApiError("组合与目标配置一致，无需调仓");
        }
        return o;
    }

    private static Map<String, Object> confirmJson(Market m, Trading t, Holding h, Order o) {
        List<Object> funds = new ArrayList<>();
        for (Part p : o.sells) funds.add(fundJson(m, p, 1));
        for (Part p : o.buys) funds.add(fundJson(m, p, 0));
        Group g = m.groups.get(o.groupId);
        return obj("fundGroupId", g.id, "status", "move".equals(o.kind) ? 1 : 0, "isFirst", "0", "isCardMigration", 0, "time", m.date(m.today() + 1),
                "asset", money(t.value(h, m.today())),
                "totalFee", money(sum(o.sells, -1, true) + sum(o.buys, -1, true)), "fundList", funds,
                "text1", obj("title", "调仓原因", "content", g.name + "的持仓比例已偏离目标配置"),
                "text2", obj("title", "确认时间", "content", "预计" + m.date(m.today() + 1) + "完成"),
                "text3", obj("title", "费用说明", "content", "卖出按基金赎回费率收费，买入享受组合申购费" + Math.round(Trading.DISCOUNT * 10) + "折优惠"));
    }

    /** tradeType 0 buys (shares estimated at today's value), 1 sells. */
    private static Map<String, Object> fundJson(Market m, Part p, int type) {
        Fund f = m.funds.get(p.code);
        List<List<String>> rates = new ArrayList<>();
        rates.add(list(type == 0 ? "申购费率" : "赎回费率", percent((type == 0 ? f.buyFee * Trading.DISCOUNT : f.redeemFee) * 100)));
        double shares = type == 0 ? (p.money - p.fee) / m.nav(p.code, m.today()) : p.shares;
        return obj("fundCode", f.code, "fundName", f.name, "tradeType", type, "tradeTypeText", type == 0 ? "买入" : "卖出",
                "tradeShare", money(shares), "fee", money(p.fee), "feeRateList", rates);
    }

    private static List<Object> parts(Market m, List<Part> parts, boolean buy) {
        List<Object> list = new ArrayList<>();
        for (Part p : parts) {
            list.add(obj("fundName", m.funds.get(p.code).name, "share", p.state == DONE || !buy ? money(p.shares) : "--",
                    "money", p.state == DONE || buy ? money(p.money) : "--", "status", p.state,
                    "statusText", Trading.partText(p, buy), "failureCause", p.cause));
        }
        return list;
    }
}
