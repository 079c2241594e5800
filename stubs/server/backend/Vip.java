package backend;

import static backend.Draws.two;
import static backend.Json.o;
import static backend.StubServer.a;
import static backend.StubServer.num;
import static backend.StubServer.page;
import static backend.StubServer.result;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Paid VIP analyses ("tham khảo", "soi cầu"), computed from the stand-in's draws; charged from the customer's coins, else status 3. */
final class Vip {
	static final String[] KINDS = { "Cầu lô tô", "Cầu bạch thủ", "Cầu lật liên tục", "Cầu về cả cặp", "Cầu về nhiều nháy" };
	/** The argument carrying the screens' page index: how many draws back the analysis is made. */
	static final Map<String, Integer> BACK = Map.of("TKLTMBSapDenChuKyVe", 0, "TKLTMBCoTheVeSoVoiChuKyCucDai", 1, "TKCauXoSo", 2, "TKCauXoSoNhieuCau", 1,
			"TKCauXoSoByLoto", 2, "TKCauXoSoChiTiet", 5);
	private final StubServer s;
	private final Account acc;

	Vip(StubServer s, Account acc) {
		this.s = s;
		this.acc = acc;
	}

	/** Per number 00..99 over draws h (newest first): days out, draws since last out, record absence and its dates. */
	static final class Info {
		int total, days, special, since, max;
		String last = "", from = "", to = "";
	}

	static Info[] info(List<Draws.Draw> h) {
		Info[] r = new Info[100];
		for (int x = 0; x < 100; x++) {
			Info f = r[x] = new Info();
			for (int i = h.size() - 1, prev = h.size(); i >= -1; i--) {
				List<Integer> t = i >= 0 ? h.get(i).lotos() : List.of();
				if (i >= 0 && !t.contains(x))
					continue;
				if (prev - i - 1 > f.max) {
					f.max = prev - i - 1;
					f.from = h.get(prev - 1).date.format(StubServer.DMY);
					f.to = h.get(i + 1).date.format(StubServer.DMY);
				}
				if (i < 0)
					f.since = prev;
				else {
					prev = i;
					f.last = h.get(i).date.format(StubServer.DMY);
					f.days++;
					f.total += Collections.frequency(t, x);
					f.special += h.get(i).special() == x ? 1 : 0;
				}
			}
		}
		return r;
	}

	static Map<String, Object> heads(List<Object> items) {
		Map<String, Object> r = new LinkedHashMap<>();
		for (int d = 0; d < 10; d++) {
			List<String> l = new ArrayList<>();
			for (Object x : items)
				if (((String) ((Map<?, ?>) x).get("Loto")).startsWith("" + d))
					l.add((String) ((Map<?, ?>) x).get("Loto"));
			r.put("Dau" + d, String.join(", ", l));
		}
		return r;
	}

	static Object blank(Object v) {
		if (v instanceof List)
			return new ArrayList<>();
		if (v instanceof Map) {
			Map<String, Object> m = new LinkedHashMap<>();
			((Map<String, Object>) v).forEach((k, x) -> m.put(k, blank(x)));
			return m;
		}
		return v instanceof Integer ? 0 : "";
	}

	/** One paid view: free while the customer's plan runs, else the plan's price from the balance, else status 3. */
	Map<String, Object> charge(Map<String, Object> c, String payType, LocalDateTime now) {
		if (c == null)
			return o("resultmsg", "Bạn chưa có tài khoản. Vui lòng tạo tài khoản và nạp xu để sử dụng dịch vụ VIP.", "status", 3);
		if (((LocalDateTime) c.get("VipUntil")).isAfter(now))
			return o("resultmsg", "Thành công", "status", 1);
		Map<String, Object> p = Account.plan(num(payType, 0) > 0 ? payType : c.getOrDefault("PaymentType", 1));
		int price = (Integer) p.get("ChargingAmount"), bal = (Integer) c.get("Balance");
		if (bal < price)
			return o("resultmsg", "Tài khoản của bạn có " + bal + " xu, không đủ " + price + " xu để sử dụng dịch vụ VIP. Vui lòng nạp thêm xu.", "status", 3);
		c.put("Balance", bal - price);
		c.put("VipUntil", now.plusDays((Integer) p.get("AliveDays")));
		s.feeLogs.add(0, o("CustomerAppChargeLogId", s.feeLogs.size() + 1, "ChargingStatusId", "1", "CrDateTime", now.format(Account.TIME), "ChargingAmount", price,
				"ExpiredDate", ((LocalDateTime) c.get("VipUntil")).format(Account.TIME), "ApplicationChargeTypeId", "" + p.get("ApplicationChargeTypeId"),
				"CustomerId", c.get("CustomerId"), "ApplicationName", "Dịch vụ VIP - " + p.get("ChargeTypeDesc")));
		return o("resultmsg", "Thành công", "status", 1);
	}

	Object call(String m, String[] a, LocalDateTime now) {
		int k = 0;
		if (!m.startsWith("TK") && !m.startsWith("ThamKhao"))
			return null;
		while (k < a.length && !a(a, k).matches("[A-Z]{4}"))
			k++;
		if (k == a.length)
			return null;
		boolean tk = m.startsWith("ThamKhao");
		Map<String, Object> js = m.equals("TKCauXoSoChiTiet") ? null : charge(acc.cust(a(a, tk ? k - 2 : k - 1)), a(a, k + 1), now), r = o();
		Draws.Lottery north = s.draws.lotteries.get(0), lot = s.draws.lottery(a(a, 0));
		int back = num(a(a, BACK.getOrDefault(m, 99)), 0);
		List<Draws.Draw> bk = s.stats.hist(m.startsWith("TKCau") ? lot : north, back + 1, now);
		if (back > 0 && bk.size() > back)
			now = bk.get(back).date.atTime(23, 59);
		List<Draws.Draw> h = s.stats.hist(north, 100, now);
		Info[] in = info(h);
		List<Object> items = new ArrayList<>();
		r.put("DuLieuChoNgay", bk.isEmpty() ? "" : bk.get(Math.min(back, bk.size() - 1)).date.format(StubServer.DMY));
		switch (m) {
		case "ThamKhaoXSMB":
		case "ThamKhaoXSMN": {
			LocalDate d = s.date(a(a, 1), StubServer.D_M_Y);
			for (Draws.Lottery l : m.endsWith("MB") ? List.of(north) : s.draws.on(d, num(a(a, 0), 2))) {
				List<Draws.Draw> p = s.draws.history(l, d.minusDays(1), l.group == 1 ? 30 : 10, now);
				int[] lt = new int[100], db = new int[100], g8 = new int[10];
				for (Draws.Draw w : p) {
					db[w.special()]++;
					g8[Integer.parseInt(w.nums[0][0]) / 10 % 10]++;
					for (int x : w.lotos())
						lt[x]++;
				}
				List<Integer> best = Stats.order(lt, false), sp = Stats.order(db, false);
				String lotos = list(best, 10), hds = "", tls = "";
				List<Object> hl = new ArrayList<>();
				for (int i = 0; i < 10; i++) {
					List<String> t = new ArrayList<>();
					for (int x : best.subList(0, 10))
						if (x / 10 == i)
							t.add("" + x % 10);
					hl.add(o("LHead", "" + i, "LTail", String.join(",", t)));
					hds += i < 3 ? best.get(i) / 10 + (i < 2 ? ", " : "") : "";
					tls += i < 3 ? best.get(i) % 10 + (i < 2 ? ", " : "") : "";
				}
				int pair = best.get(0) % 10 * 10 + best.get(0) / 10;
				String date = d.format(StubServer.DMY);
				if (l.group == 1)
					r.put("TKXSMB", o("CrDateTime", date, "Head", hds, "LotoOnly", two(best.get(0)), "LotoPair", two(best.get(0)) + "-" + two(pair),
							"LotoSpecial", list(sp, 4), "Lotos", lotos, "LotteryId", l.id, "SumHT", (best.get(0) / 10 + best.get(0) % 10) % 10 + ", "
									+ (best.get(1) / 10 + best.get(1) % 10) % 10, "Tail", tls, "ThamKhaoContentId", (int) d.toEpochDay(), "LotoHLs", hl));
				else
					items.add(o("CrDateTime", date, "HeadLotoPrize8", "" + Stats.order(g8, false).get(0), "HeadTail", "Đầu " + hds + " - Đuôi " + tls,
							"LotoBestChoice", two(best.get(0)), "LotoSpecial", list(sp, 3), "Lotos", lotos, "LotteryId", l.id, "LotteryName", l.name,
							"TailLotoSpecial", "" + sp.get(0) % 10, "ThamkhaoMNContentId", (int) d.toEpochDay() * 100 + l.id, "isValid", "1"));
			}
			if (m.endsWith("MN"))
				r.put("ThamkhaoMNContentsList", items);
			r.remove("DuLieuChoNgay");
			break;
		}
		case "TKLTMBSapDenChuKyVe":
		case "TKLTMBCoTheVeSoVoiChuKyCucDai":
		case "TKLTMBLotoGanCucDai": {
			boolean due = m.contains("SapDen"), gan = m.contains("Gan");
			if (!due)
				in = info(s.stats.hist(north, num(a(a, 0), 60), now));
			List<Integer> order = new ArrayList<>();
			for (int x = 0; x < 100; x++)
				if (due ? in[x].days > 0 && in[x].since >= h.size() / in[x].days : gan || in[x].since > 0 && in[x].since * 10 >= in[x].max * 7)
					order.add(x);
			Info[] f = in;
			order.sort((x, y) -> f[y].since - f[x].since);
			for (int x : order)
				items.add(gan ? o("Loto", two(x), "NgayBatDau", f[x].from, "NgayKetThuc", f[x].to, "NgayVeGanNhat", f[x].last, "SoNgayChuaVe", f[x].since,
						"SoNgayGanCucDai", f[x].max)
						: o("GanCucDaiDenNgay", f[x].to, "GanCucDaiTuNgay", f[x].from, "Loto", two(x), "NgayVeGanNhat", f[x].last, "NguongCucDai", f[x].max,
								"SoNgayChuaVe", f[x].since, "TongSoDaVe", f[x].total, "VeGiaiDacBiet", f[x].special));
			List<Object> pg = page(items, gan ? "100" : "20", "0");
			r.put(gan ? "ResultResponse" : "ItemsResponse", pg);
			if (!gan)
				r.put("ResultResponse", heads(pg));
			break;
		}
		case "TKLTMBNgayNayNamXua": {
			LocalDate t = now.toLocalDate();
			for (int y = 1; y <= 10; y++) {
				Draws.Draw w = s.draws.draw(north, t.minusYears(y));
				items.add(o("DateDesc", "Năm " + w.date.getYear(), "DateFull", w.date.format(StubServer.DMY), "DateId",
						Integer.parseInt(w.date.format(DateTimeFormatter.BASIC_ISO_DATE)), "GiaiDacBiet", w.nums[0][0]));
			}
			r.put("ResultResponse", items);
			r.remove("DuLieuChoNgay");
			break;
		}
		case "TKLTMBTheoChuKy": {
			List<Draws.Draw> y = s.stats.hist(north, 365, now);
			int x = num(a(a, 0), -1), prev = -1;
			for (int i = y.size() - 1; i >= 0; i--) {
				int n = Collections.frequency(y.get(i).lotos(), x);
				if (n > 0) {
					items.add(0, o("ChuKy", prev < 0 ? 0 : prev - i, "DateId", Integer.parseInt(y.get(i).date.format(DateTimeFormatter.BASIC_ISO_DATE)),
							"Loto", two(x), "NgayVe", y.get(i).date.format(StubServer.DMY), "SoLanVe", n));
					prev = i;
				}
			}
			r.put("ResultResponse", page(items, a(a, 1), a(a, 2)));
			break;
		}
		case "TKCauXoSo":
		case "TKCauXoSoNhieuCau":
		case "TKCauXoSoByLoto": {
			int kind = m.equals("TKCauXoSo") ? num(a(a, 1), 1) : 1;
			List<Draws.Draw> p = s.stats.hist(lot, 20, now);
			Map<Integer, List<Object>> g = new TreeMap<>(m.equals("TKCauXoSo") ? null : Collections.reverseOrder());
			Map<Integer, Integer> many = new TreeMap<>();
			for (int[] b : bridges(p, kind))
				if (!m.endsWith("ByLoto") || b[3] == num(a(a, 1), -1)) {
					many.merge(b[3], 1, Integer::sum);
					g.computeIfAbsent(b[2], z -> new ArrayList<>()).add(m.endsWith("ByLoto") ? o("Loto", two(b[3]), "ViTri1", b[0], "ViTri2", b[1])
							: o("Loto", two(b[3]), "ViTri1", b[0], "ViTri2", b[1], "TongSoDaVe", count(p, b[3], false), "VeGiaiDacBiet", count(p, b[3], true)));
				}
			if (m.endsWith("NhieuCau")) {
				g.clear();
				for (Map.Entry<Integer, Integer> e : many.entrySet())
					g.computeIfAbsent(e.getValue(), z -> new ArrayList<>()).add(o("Loto", two(e.getKey()), "TongSoDaVe", count(p, e.getKey(), false),
							"VeGiaiDacBiet", count(p, e.getKey(), true)));
			}
			g.forEach((len, l) -> items.add(o(m.endsWith("NhieuCau") ? "SoLuong" : "DoDaiCau", len, "DanhSachCau", l)));
			r.putAll(o("LoaiCau", kind, "LotteryId", lot.id, "TenLoaiCau", m.endsWith("NhieuCau") ? "Lô tô có nhiều cầu" : KINDS[kind % 5] + " " + lot.name,
					"ItemsResponse", items));
			break;
		}
		case "TKCauXoSoChiTiet": {
			List<Draws.Draw> p = s.stats.hist(lot, Math.min(num(a(a, 4), 3), 15) + 1, now);
			int i = num(a(a, 2), 0), j = num(a(a, 3), 0);
			String html = "<table border='1' cellpadding='4'><tr><th>Ngày</th><th>Cầu (" + i + ", " + j + ")</th><th>Ngày sau về</th></tr>";
			for (int t = 0; t < p.size() && i >= 0 && j >= 0 && Math.max(i, j) < digits(p.get(t)).length(); t++) {
				String dg = digits(p.get(t));
				int x = (dg.charAt(i) - '0') * 10 + dg.charAt(j) - '0';
				html += "<tr><td>" + p.get(t).date.format(StubServer.DMY) + "</td><td><b>" + two(x) + "</b></td><td>"
						+ (t == 0 ? "?" : p.get(t - 1).lotos().contains(x) ? "Có" : "Không") + "</td></tr>";
			}
			r.putAll(o("StrHTML", html + "</table>", "MsgResponse", o("Msg", "", "ReVal", 1)));
			r.remove("DuLieuChoNgay");
			return result(m, r);
		}
		default:
			return null;
		}
		if (!js.get("status").equals(1))
			r = (Map<String, Object>) blank(r);
		r.put(tk ? "ChargingResult" : "JsonResponse", js);
		return result(m, r);
	}

	static String list(List<Integer> order, int n) {
		List<String> l = new ArrayList<>();
		for (int x : order.subList(0, n))
			l.add(two(x));
		return String.join(", ", l);
	}

	static int count(List<Draws.Draw> p, int x, boolean special) {
		int n = 0;
		for (Draws.Draw w : p)
			n += special ? (w.special() == x ? 1 : 0) : Collections.frequency(w.lotos(), x);
		return n;
	}

	static String digits(Draws.Draw w) {
		return String.join("", java.util.Arrays.stream(w.nums).flatMap(java.util.Arrays::stream).toArray(String[]::new));
	}

	/** Bridges: digit positions (i, j) whose two digits in one draw gave a loto that came out (by kind) in the next draw, for at least 2 draws running up to the latest; {i, j, length, next loto}. */
	static List<int[]> bridges(List<Draws.Draw> p, int kind) {
		List<int[]> r = new ArrayList<>();
		if (p.size() < 3)
			return r;
		String[] dg = new String[p.size()];
		for (int t = 0; t < p.size(); t++)
			dg[t] = digits(p.get(t));
		int n = dg[0].length(), min = kind <= 1 ? 3 : 2;
		for (int i = 0; i < n; i++)
			for (int j = 0; j < n; j++) {
				int len = 0;
				for (int t = 0; i != j && t + 1 < p.size(); t++, len++) {
					int x = (dg[t + 1].charAt(i) - '0') * 10 + dg[t + 1].charAt(j) - '0', y = x % 10 * 10 + x / 10;
					List<Integer> l = p.get(t).lotos();
					if (!(kind == 2 ? l.contains(y) : kind == 3 ? l.contains(x) && l.contains(y) : kind == 4 ? Collections.frequency(l, x) > 1 : l.contains(x)))
						break;
				}
				if (len >= min)
					r.add(new int[] { i, j, len, (dg[0].charAt(i) - '0') * 10 + dg[0].charAt(j) - '0' });
			}
		return r;
	}
}
