package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The salesman screens' endpoints (see MallServer): profile, signature, sales rankings and
 * statistics, goods commission rules, commissions, withdrawals. Data under "ywy" of the seed:
 * sales {salesman, customer, amount, month (0 this month, -1 last month), day}, commissions,
 * goods_commission, withdrawals; salesmen are the users with role salesman plus "ywy_users".
 */
final class YwyApi {

    private YwyApi() {
    }

    static void register(MallServer s) {
        s.route("/api/salesman/salesman_msg", req -> profile(s.salesman(req)));
        s.route("/api/salesman/sign", req -> {
            s.salesman(req).addProperty("sign", req.str("sign"));
            return true;
        });
        s.route("/api/salesman/lang_ya_list", req -> langYa(s, req));
        s.route("/api/salesman/center/salesman_statistics", req -> statistics(s, req));
        s.route("/api/salesman/center/goods_commission", req -> goodsCommission(s, req));
        s.route("/api/salesman/commissionItem", req -> commissions(s, req));
        s.route("/api/salesman/commissionCash", req -> cash(s, req));
        s.route("/api/user/assets/getWithdrawalRecordApp", req -> {
            int uid = s.salesman(req).get("id").getAsInt();
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement e : s.object("ywy").getAsJsonArray("withdrawals")) {
                if (e.getAsJsonObject().get("salesman").getAsInt() == uid) {
                    rows.add(0, e);
                }
            }
            return MallServer.page(rows, req.num("pageNumber", 1), req.num("pageSize", 20));
        });
    }

    private static JsonObject profile(JsonObject user) {
        JsonObject profile = new JsonObject();
        profile.addProperty("id", user.get("id").getAsInt());
        profile.addProperty("username", user.get("username").getAsString());
        profile.addProperty("name", user.get("name").getAsString());
        profile.addProperty("mobile", user.get("mobile").getAsString());
        profile.addProperty("sign", user.get("sign").getAsString());
        profile.addProperty("draw_commission", money(user.get("draw_commission").getAsDouble()));
        return profile;
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }

    /** The date of a seeded row: day `day` of the month `month` months from this one, today at the latest. */
    private static String date(JsonObject row) {
        LocalDate today = LocalDate.now();
        LocalDate day = today.withDayOfMonth(1).plusMonths(row.get("month").getAsInt())
                .plusDays(row.get("day").getAsInt() - 1L);
        return (day.isAfter(today) ? today : day).toString();
    }

    /** id → {id, name, province} of every salesman. */
    private static Map<Integer, JsonObject> salesmen(MallServer s) {
        Map<Integer, JsonObject> all = new LinkedHashMap<>();
        for (JsonElement e : s.table("users")) {
            JsonObject user = e.getAsJsonObject();
            if ("salesman".equals(user.get("role").getAsString())) {
                all.put(user.get("id").getAsInt(), user);
            }
        }
        for (JsonElement e : s.table("ywy_users")) {
            all.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        return all;
    }

    /** Sales in [start, end] (an empty bound is open), as salesman id → [sum, customers]. */
    private static Map<Integer, Object[]> sales(MallServer s, String start, String end) {
        Map<Integer, Object[]> bySalesman = new LinkedHashMap<>();
        for (JsonElement e : s.object("ywy").getAsJsonArray("sales")) {
            JsonObject sale = e.getAsJsonObject();
            String day = date(sale);
            if ((!start.isEmpty() && day.compareTo(start) < 0) || (!end.isEmpty() && day.compareTo(end) > 0)) {
                continue;
            }
            Object[] sum = bySalesman.computeIfAbsent(sale.get("salesman").getAsInt(), k -> new Object[]{0.0, new HashSet<Integer>()});
            sum[0] = (Double) sum[0] + sale.get("amount").getAsDouble();
            @SuppressWarnings("unchecked")
            Set<Integer> buyers = (Set<Integer>) sum[1];
            buyers.add(sale.get("customer").getAsInt());
        }
        return bySalesman;
    }

    /** The ranking: sales per salesman in the range, type 2 only the caller's province, top `limit`. */
    private static Object langYa(MallServer s, Req req) {
        JsonObject caller = s.salesman(req);
        Map<Integer, JsonObject> salesmen = salesmen(s);
        List<Map.Entry<Integer, Object[]>> ranked = new ArrayList<>();
        for (Map.Entry<Integer, Object[]> e : sales(s, req.str("start"), req.str("end")).entrySet()) {
            JsonObject man = salesmen.get(e.getKey());
            if (man != null && (req.num("type", 1) != 2 || man.get("province").getAsInt() == caller.get("province").getAsInt())) {
                ranked.add(e);
            }
        }
        ranked.sort(Comparator.comparingDouble((Map.Entry<Integer, Object[]> e) -> (Double) e.getValue()[0]).reversed());
        JsonArray list = new JsonArray();
        for (int i = 0; i < Math.min(ranked.size(), req.num("limit", 100)); i++) {
            JsonObject row = new JsonObject();
            row.addProperty("rank", i + 1);
            row.addProperty("id", ranked.get(i).getKey());
            row.addProperty("name", salesmen.get(ranked.get(i).getKey()).get("name").getAsString());
            row.addProperty("amount", money((Double) ranked.get(i).getValue()[0]));
            list.add(row);
        }
        JsonObject root = new JsonObject();
        root.add("list", list);
        return root;
    }

    /** Buyers and sales per salesman whose name holds the keyword, sorted (1 buyers, else sales) and paged. */
    private static Object statistics(MallServer s, Req req) {
        Map<Integer, JsonObject> salesmen = salesmen(s);
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<Integer, Object[]> e : sales(s, req.str("start"), req.str("end")).entrySet()) {
            JsonObject man = salesmen.get(e.getKey());
            if (man == null || !man.get("name").getAsString().contains(req.str("keyword"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("name", man.get("name").getAsString());
            row.addProperty("buyer_count", ((Set<?>) e.getValue()[1]).size());
            row.addProperty("sale_amount", money((Double) e.getValue()[0]));
            row.addProperty("sales", (Double) e.getValue()[0]);
            rows.add(row);
        }
        Comparator<JsonObject> order = "1".equals(req.str("sortField"))
                ? Comparator.comparingInt(r -> r.get("buyer_count").getAsInt())
                : Comparator.comparingDouble(r -> r.get("sales").getAsDouble());
        rows.sort("asc".equals(req.str("sortOrder")) ? order : order.reversed());
        for (JsonObject row : rows) {
            row.remove("sales");
        }
        return MallServer.page(rows, req.num("pageNumber", 1), req.num("pageSize", 20));
    }

    /** Goods commission rules whose goods name holds goods_name, sorted by total_sort then number_sort, paged. */
    private static Object goodsCommission(MallServer s, Req req) {
        s.salesman(req);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.object("ywy").getAsJsonArray("goods_commission")) {
            if (e.getAsJsonObject().get("goods_name").getAsString().contains(req.str("goods_name"))) {
                rows.add(e.getAsJsonObject());
            }
        }
        Comparator<JsonObject> order = (a, b) -> 0;
        order = then(order, "total_commission", req.str("total_sort"));
        order = then(order, "number_commission", req.str("number_sort"));
        rows.sort(order);
        return MallServer.page(rows, req.num("pageNumber", 1), req.num("pageSize", 20));
    }

    private static Comparator<JsonObject> then(Comparator<JsonObject> order, String field, String direction) {
        if (direction.isEmpty()) {
            return order;
        }
        Comparator<JsonObject> by = Comparator.comparingDouble(r -> r.get(field).getAsDouble());
        return order.thenComparing("desc".equals(direction) ? by.reversed() : by);
    }

    /** The caller's commissions, newest first: type 2 only those that can be withdrawn. */
    private static Object commissions(MallServer s, Req req) {
        int uid = s.salesman(req).get("id").getAsInt();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.object("ywy").getAsJsonArray("commissions")) {
            JsonObject commission = e.getAsJsonObject();
            if (commission.get("salesman").getAsInt() == uid && (req.num("type", 1) != 2 || commission.get("withdrawable").getAsBoolean())) {
                JsonObject row = new JsonObject();
                row.addProperty("order_no", commission.get("order_no").getAsString());
                row.addProperty("goods_name", commission.get("goods_name").getAsString());
                row.addProperty("amount", money(commission.get("amount").getAsDouble()));
                row.addProperty("create_time", date(commission));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JsonObject r) -> r.get("create_time").getAsString()).reversed());
        return MallServer.page(rows, req.num("pageNumber", 1), req.num("pageSize", 20));
    }

    /** A withdrawal: bank fields given, 0 < amount ≤ balance → balance lowered, request stored. */
    private static Object cash(MallServer s, Req req) {
        JsonObject user = s.salesman(req);
        double amount = req.dbl("commission", 0);
        double balance = user.get("draw_commission").getAsDouble();
        if (req.str("account_name").isEmpty() || req.str("account_number").isEmpty() || req.str("bank_name").isEmpty()) {
            throw new ApiException(400, "请填写完整的银行卡信息");
        }
        if (amount < 0.01) {
            throw new ApiException(400, "请输入正确提现金额");
        }
        if (amount > balance + 1e-9) {
            throw new ApiException(400, "可提现佣金不足");
        }
        user.addProperty("draw_commission", Math.round((balance - amount) * 100) / 100.0);
        JsonObject withdrawal = new JsonObject();
        withdrawal.addProperty("salesman", user.get("id").getAsInt());
        withdrawal.addProperty("amount", money(amount));
        withdrawal.addProperty("bank_name", req.str("bank_name"));
        withdrawal.addProperty("account_number", req.str("account_number"));
        withdrawal.addProperty("account_name", req.str("account_name"));
        withdrawal.addProperty("create_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        withdrawal.addProperty("status", "审核中");
        s.object("ywy").getAsJsonArray("withdrawals").add(withdrawal);
        return "提交成功";
    }
}
