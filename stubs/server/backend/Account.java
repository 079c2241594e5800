package backend;

import static backend.Json.o;
import static backend.StubServer.a;
import static backend.StubServer.num;
import static backend.StubServer.page;
import static backend.StubServer.result;
import static backend.StubServer.status;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The stand-in's accounts, wallet, notices, forum, players' number picks and paid VIP views, all kept in the server's memory. */
final class Account {
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm dd/MM/yyyy");
	static final List<Map<String, Object>> PLANS = List.of(plan(1, 1, "Theo ngày", 1000), plan(2, 7, "Theo tuần", 5000), plan(3, 30, "Theo tháng", 15000));
	static final String SMS_COMMAND = "XS NAP";
	/** The notice that the boards' nickname prompt opens for every customer. */
	static final int RULES = 6;
	private final StubServer s;

	Account(StubServer s) {
		this.s = s;
	}

	static Map<String, Object> plan(int id, int days, String desc, int amount) {
		return o("AliveDays", days, "ApplicationChargeTypeId", id, "ApplicationId", 1, "ChargeTypeDesc", desc, "ChargeTypeId", id, "ChargingAmount", amount, "PlatformId", 21);
	}

	Map<String, Object> cust(Object id) {
		return s.customers.get(num(id, 0));
	}

	static Map<String, Object> inner(Map<String, Object> b) {
		return b.size() == 1 && b.values().iterator().next() instanceof Map ? (Map<String, Object>) b.values().iterator().next() : b;
	}

	Object call(String m, String[] a, Map<String, Object> b, LocalDateTime now) {
		LocalDate today = now.toLocalDate();
		Map<String, Object> c = cust(a(a, 0)), in = inner(b);
		switch (m) {
		case "Customers_Get": {
			Map<String, Object> r = o("Balance", 0, "CustomerId", 0, "CustomerName", "", "CustomerScore", 0, "DateOfBirth", "", "FullName", "", "Mail", "",
					"Mobile", "", "NickName", "", "ProvinceId", 0);
			if (c != null) {
				for (String k : r.keySet())
					r.put(k, c.get(k));
				r.put("CustomerScore", score(c.get("CustomerId"), null, null, now));
			}
			return result(m, r);
		}
		case "Customers_UpdateProfile":
		case "Customers_UpdateNickName": {
			c = cust(in.get("CustomerId"));
			String nick = String.valueOf(in.get("NickName")).trim();
			if (c == null)
				return result(m, status(0, "Tài khoản không tồn tại."));
			for (Map<String, Object> x : s.customers.values())
				if (x != c && !nick.isEmpty() && nick.equalsIgnoreCase((String) x.get("NickName")))
					return result(m, status(0, "Nickname " + nick + " đã có người sử dụng."));
			for (String k : m.endsWith("NickName") ? List.of("NickName") : List.of("FullName", "Mail", "Mobile", "CustomerName", "NickName", "DateOfBirth", "ProvinceId"))
				if (in.get(k) != null)
					c.put(k, k.equals("ProvinceId") ? num(in.get(k), 0) : String.valueOf(in.get(k)).trim());
			return result(m, status(1, "Cập nhật thành công."));
		}
		case "GetBalance":
			return StubServer.wrap(c == null ? "0" : "" + c.get("Balance"));
		// The two SMS payment options are a fixed list that is the same for every caller, whatever
		// the request carries.
		case "GetServicePayment":
			return StubServer.wrap(List.of(o("CommandCode", SMS_COMMAND, "ServiceNumber", "8536", "ServiceFee", "5000", "ServiceCoint", "5000"),
					o("CommandCode", SMS_COMMAND, "ServiceNumber", "8736", "ServiceFee", "15000", "ServiceCoint", "15000")));
		// There is never a top-up promotion: PromotionPercent is always 0 and only the payment
		// type from the request is echoed back.
		case "PaymentPromotionTimes_GetByPaymentType":
			return result(m, o("PaymentPromotionTimeId", 0, "BeginTime", "", "EndTime", "", "PromotionDesc", "Hiện chưa có chương trình khuyến mại nạp xu.",
					"PaymentTypeId", num(a(a, 0), 0), "PromotionPercent", 0, "StatusId", 0));
		case "CardIssuers_GetList":
			return result(m, List.of(o("CardIssuerId", 1, "CardIssuerDesc", "Viettel", "CardIssuerName", "VTT"), o("CardIssuerId", 2, "CardIssuerDesc", "Mobifone",
					"CardIssuerName", "VMS"), o("CardIssuerId", 3, "CardIssuerDesc", "Vinaphone", "CardIssuerName", "VNP")));
		case "CardCharging": {
			for (Map<String, Object> x : s.customers.values())
				if (x.get("Identifier").equals(in.get("Identifier")))
					s.cardLogs.add(0, o("CardAmount", 0, "CardChargingLogId", s.cardLogs.size() + 1, "ChargingStatusId", 0, "crDateTime", now.format(TIME),
							"CardCode", in.get("CardCode"), "CustomerId", x.get("CustomerId")));
			return result(m, o("message", "Nạp thẻ không thành công: thẻ " + in.get("CardIssuerName") + " không hợp lệ hoặc đã được sử dụng.", "status", 0));
		}
		case "CardChargingLogs_GetByCustomer":
		case "SMSChargingLogs_GetByCustomer":
			return result(m, page(mine(m.startsWith("Card") ? s.cardLogs : s.smsLogs, a(a, 0)), a(a, 2), a(a, 3)));
		case "CustomerAppChargeLogs_GetByCustomer":
			return o("mCusAppChargLogJsonList", page(mine(s.feeLogs, a(a, 0)), a(a, 2), a(a, 3)));
		case "NotifyMessages_GetByCustomerPaging":
			return result(m, page(mine(s.notices, a(a, 0)), a(a, 2), a(a, 3)));
		case "NotifyApps_GetByCustomerPaging":
			return o("mNotifyAppsJsonList", page(mine(s.apps, a(a, 0)), a(a, 2), a(a, 3)));
		case "NotifyApps_Get":
			if (num(a(a, 0), 0) == RULES)
				return o("NotifyAppId", RULES, "NotifyTitle", "Quy định đặt nickname", "NotifySummary", "Nickname dùng trên diễn đàn và bảng xếp hạng.",
						"NotifyContent", "<p>Nickname của bạn:</p><ul><li>dài từ 3 đến 20 ký tự;</li><li>chỉ gồm chữ cái, chữ số, dấu chấm và dấu gạch dưới;</li>"
								+ "<li>không trùng với nickname đã có người sử dụng (không phân biệt chữ hoa, chữ thường).</li></ul>",
						"NotifyTime", now.format(TIME), "NotifyStatusId", 1, "NotifyTypeId", 1);
			for (Map<String, Object> x : s.apps)
				if (x.get("NotifyAppId").equals(num(a(a, 0), 0))) {
					x.put("NotifyStatusId", 1);
					return x;
				}
			return o("NotifyAppId", 0, "NotifyContent", "", "NotifyStatusId", 0, "NotifySummary", "", "NotifyTime", "", "NotifyTitle", "", "NotifyTypeId", 0);
		case "ApplicationChargeTypes_GetList":
			return o("listAppChargeType", PLANS);
		case "CustomerApps_Post": {
			c = cust(in.get("CustomerId"));
			Map<String, Object> p = plan(in.get("ApplicationChargeTypeId"));
			if (c == null)
				return status(0, "Tài khoản không tồn tại.");
			c.put("PaymentType", p.get("AliveDays"));
			notify(s.apps, c, "Gói VIP", "Bạn đã chọn gói VIP " + p.get("ChargeTypeDesc") + " (" + p.get("ChargingAmount") + " xu / " + p.get("AliveDays")
					+ " ngày).", now);
			return status(1, "Cập nhật thành công");
		}
		case "CustomerLotos_GetByCustomerPaging":
		case "CustomerLotos_GetListByPlayDate": {
			List<Object> l = new ArrayList<>();
			for (Map<String, Object> x : s.lotos)
				if (m.endsWith("Paging") ? x.get("CustomerId").equals(num(a(a, 0), -1)) : x.get("PlayDate").equals(s.date(a(a, 0), StubServer.D_M_Y).format(StubServer.DMY))) {
					Map<String, Object> y = new HashMap<>(loto(x, now));
					int w = LocalDate.parse((String) x.get("PlayDate"), StubServer.DMY).getDayOfWeek().getValue();
					y.put("PlayDate", (w == 7 ? "CN " : "T" + (w + 1) + " ") + x.get("PlayDate"));
					y.put("CustomerScore", score(x.get("CustomerId"), null, null, now));
					l.add(y);
				}
			return result(m, page(l, a(a, 2), a(a, 3)));
		}
		case "CustomerLotoPoints_GetPaging":
			return result(m, page(points(a(a, 0), a(a, 1), now), a(a, 3), a(a, 4)));
		case "CustomerLotoPoints_GetListPaging": {
			List<Object> l = points(a(a, 1), a(a, 2), now);
			Object mine = o("CustomerLotoPointId", 0, "CustomerId", num(a(a, 0), 0), "CustomerLevelId", 1, "CustomerNick", "", "PointTotal", 0, "LotoRate", "0/0");
			for (Object x : l)
				if (((Map<?, ?>) x).get("CustomerId").equals(num(a(a, 0), 0)))
					mine = x;
			return result(m, o("PrizeDesc", "<p>Bảng xếp hạng cao thủ từ <b>" + a(a, 1) + "</b> đến <b>" + a(a, 2)
					+ "</b>: mỗi số chọn trúng lô tô được 1 điểm.</p>", "mCustomerLotoPoint", mine, "listCustomerLotoPoints", page(l, a(a, 4), a(a, 5))));
		}
		case "CustomerChoiceLotos_GetTopLoto": {
			Map<String, Integer> n = new HashMap<>();
			for (Map<String, Object> x : s.lotos)
				if (x.get("PlayDate").equals(s.date(a(a, 0), StubServer.D_M_Y).format(StubServer.DMY)))
					for (String k : ((String) x.get("LotoList")).split(","))
						if (!k.isBlank())
							n.merge(k.trim(), 1, Integer::sum);
			List<String> k = new ArrayList<>(n.keySet());
			k.sort((p, q) -> n.get(q) - n.get(p));
			List<Object> l = new ArrayList<>();
			for (String x : k)
				l.add(o("CustomerChoiceLotoId", l.size() + 1, "LotoNumber", x, "WinTotal", n.get(x)));
			return result(m, page(l, a(a, 2), a(a, 3)));
		}
		}
		Object f = new Forum(s, this).call(m, a, in, now);
		return f != null ? f : new Vip(s, this).call(m, a, now);
	}

	static Map<String, Object> plan(Object aliveDays) {
		for (Map<String, Object> p : PLANS)
			if (p.get("AliveDays").equals(num(aliveDays, 1)) || p.get("ApplicationChargeTypeId").equals(num(aliveDays, 1)))
				return p;
		return PLANS.get(0);
	}

	static List<Object> mine(List<Map<String, Object>> l, String customerId) {
		List<Object> r = new ArrayList<>();
		for (Map<String, Object> x : l)
			if (x.get("CustomerId").equals(num(customerId, -1)))
				r.add(x);
		return r;
	}

	void notify(List<Map<String, Object>> to, Map<String, Object> c, String title, String text, LocalDateTime now) {
		if (to == s.apps)
			to.add(0, o("NotifyAppId", s.appId(), "NotifyTitle", title, "NotifySummary", text, "NotifyContent", "<p>" + text + "</p>", "NotifyTime",
					now.format(TIME), "NotifyStatusId", 0, "NotifyTypeId", 1, "CustomerId", c.get("CustomerId")));
		else
			to.add(0, o("CustomerId", c.get("CustomerId"), "CustomerLotoId", 0, "MessageId", 0, "NotifyDate", now.format(TIME), "NotifyMessage", text,
					"NotifyMessageId", to.size() + 1, "NotifyStatusId", 0, "NotifyTitle", title, "SendCusNick", ""));
	}

	/** A player's picks with the points they won: one per picked number that came out in the region's draws of that day. */
	Map<String, Object> loto(Map<String, Object> x, LocalDateTime now) {
		LocalDate d = LocalDate.parse((String) x.get("PlayDate"), StubServer.DMY);
		List<Integer> out = new ArrayList<>();
		for (Draws.Lottery l : s.draws.on(d, num(x.get("LotteryGroupId"), 1)))
			if (Draws.done(s.draws.draw(l, d), now))
				out.addAll(s.draws.draw(l, d).lotos());
		int p = 0;
		for (String k : ((String) x.get("LotoList")).split(","))
			if (!k.isBlank() && out.contains(num(k, -1)))
				p++;
		x.put("DayPointTotal", p);
		x.put("CustomerNick", cust(x.get("CustomerId")).get("NickName"));
		return x;
	}

	/** Points of a customer over the play dates in [from, to] (nulls: all); hits[0] counts picks. */
	int score(Object customerId, LocalDate from, LocalDate to, LocalDateTime now, int... hits) {
		int p = 0;
		for (Map<String, Object> x : s.lotos) {
			LocalDate d = LocalDate.parse((String) x.get("PlayDate"), StubServer.DMY);
			if (x.get("CustomerId").equals(customerId) && (from == null || !d.isBefore(from) && !d.isAfter(to))) {
				p += (Integer) loto(x, now).get("DayPointTotal");
				if (hits.length > 0)
					hits[0] += ((String) x.get("LotoList")).split(",").length;
			}
		}
		return p;
	}

	List<Object> points(String fr, String to, LocalDateTime now) {
		LocalDate f = fr.equals("null") ? null : s.date(fr, StubServer.D_M_Y), t = to.equals("null") ? null : s.date(to, StubServer.D_M_Y);
		List<Map<String, Object>> l = new ArrayList<>();
		for (Map<String, Object> c : s.customers.values()) {
			int[] n = new int[1];
			int p = score(c.get("CustomerId"), f, t == null ? f : t, now, n);
			if (n[0] > 0)
				l.add(o("CustomerLotoPointId", 0, "CustomerId", c.get("CustomerId"), "CustomerLevelId", 1 + p / 10, "CustomerNick", c.get("NickName"),
						"PointTotal", p, "LotoRate", p + "/" + n[0]));
		}
		l.sort((x, y) -> (Integer) y.get("PointTotal") - (Integer) x.get("PointTotal"));
		for (int i = 0; i < l.size(); i++)
			l.get(i).put("CustomerLotoPointId", i + 1);
		return new ArrayList<>(l);
	}
}
