package backend;

import static backend.Json.o;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.Normalizer;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;

/**
 * The stand-in for the app's backend: a loopback HTTP server answering every service call of
 * the app from its own state. Draws come from {@link Draws}, statistics and VIP analyses from {@link Stats}; accounts,
 * forum, picks and notices live in memory; billing is not rebuilt (balance 0 unless {@link #credit}), no signature is checked.
 */
public final class StubServer {
	static final ZoneId VN = ZoneId.of("Asia/Ho_Chi_Minh");
	static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy"), D_M_Y = DateTimeFormatter.ofPattern("d-M-yyyy");
	static final Map<String, Integer> TOPICS = Map.of("42", 1, "27", 2, "26", 3);

	private final HttpServer http;
	final Draws draws;
	final Stats stats;
	private volatile Clock clock = Clock.system(VN);
	final Map<Integer, Map<String, Object>> customers = new LinkedHashMap<>();
	final List<Map<String, Object>> messages = new ArrayList<>(), lotos = new ArrayList<>(), notices = new ArrayList<>(), apps = new ArrayList<>(),
			cardLogs = new ArrayList<>(), smsLogs = new ArrayList<>(), feeLogs = new ArrayList<>();
	final Map<String, Map<String, Object>> pushRegs = new LinkedHashMap<>();
	final Map<String, Map<String, Integer>> picks = new HashMap<>();
	final Set<String> likes = new HashSet<>();
	final Map<String, Object> ad;
	private int seq = 1000;

	private StubServer() throws IOException {
		draws = new Draws();
		stats = new Stats(draws);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this::handle);
		http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r);
			t.setDaemon(true);
			return t;
		}));
		ad = o("AdId", 1, "AdName", "Xổ số trực tiếp", "AdDesc", "Xem kết quả xổ số trực tiếp nhanh nhất", "AdComment", "Gỡ bỏ quảng cáo: nhắn tin XSTT PRO gửi 8785 (15.000đ / 30 ngày).", "AdFlag", 1,
				"AdImage", "", "AdLink", url() + "/quangcao", "AdvPartnerName", "", "ExpiredDate", "", "SmsCommand", "XSTT PRO", "SmsServiceNumber", "8785");
	}

	public static StubServer start() throws IOException {
		StubServer s = new StubServer();
		s.http.start();
		return s;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public String url() {
		return "http://127.0.0.1:" + port();
	}

	/** The value for ServiceUrls.defaultServiceUrl. */
	public String bootUrl() {
		return url() + "/jsonservices/UtilService.svc";
	}

	public void stop() {
		http.stop(0);
	}

	/** The stand-in's clock (draw times are Vietnam time). */
	public void setClock(Clock c) {
		clock = c;
	}

	/** A top-up by SMS ("XS NAP") from a phone such as 84912345678: adds the coins and logs it for the SMS history. */
	public synchronized void credit(int customerId, int coins, String phone) {
		Map<String, Object> c = customers.get(customerId);
		if (c == null)
			return;
		c.put("Balance", (Integer) c.get("Balance") + coins);
		smsLogs.add(0, o("SMSChargingLogId", smsLogs.size() + 1, "CustomerId", customerId, "BalanceAdded", coins, "UserId", phone,
				"Crdatetime", now().format(Account.TIME), "PrefixId", Account.SMS_COMMAND));
	}

	/** The stand-in's result of a lottery on a day (prizes in the app's display order), or null when it does not draw then. */
	public String[][] draw(int lotteryId, LocalDate date) {
		Draws.Draw w = draws.draw(draws.lotteries.get(lotteryId), date);
		return w == null ? null : w.nums.clone();
	}

	/** Push registrations received (NotifyRegistersPost), by GCM registration id. */
	public synchronized Map<String, Map<String, Object>> pushRegistrations() {
		return new LinkedHashMap<>(pushRegs);
	}

	LocalDateTime now() {
		return LocalDateTime.ofInstant(clock.instant(), VN);
	}

	private void handle(HttpExchange x) throws IOException {
		Object r;
		try {
			String[] seg = x.getRequestURI().getPath().split("/");
			int i = 0;
			while (i < seg.length && !seg[i].endsWith(".svc"))
				i++;
			boolean post = x.getRequestMethod().equals("POST");
			String m = post ? seg[seg.length - 1] : i + 1 < seg.length ? seg[i + 1] : seg.length > 2 && seg[1].equals("apprequest") ? seg[2] : "";
			String rest = post || i + 2 > seg.length ? "" : String.join("/", Arrays.copyOfRange(seg, i + 2, seg.length));
			Object body = Json.read(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			r = call(m, (rest + ", ").split(","), body instanceof Map ? (Map<String, Object>) body : Map.of());
		} catch (RuntimeException e) {
			e.printStackTrace();
			r = null;
		}
		byte[] b = r == null ? new byte[0] : (r instanceof String ? (String) r : Json.write(r)).getBytes(StandardCharsets.UTF_8);
		x.getResponseHeaders().set("Content-Type", (b.length > 0 && b[0] == '<' ? "text/html" : "application/json") + "; charset=utf-8");
		x.sendResponseHeaders(r == null ? 404 : 200, b.length == 0 ? -1 : b.length);
		try (OutputStream out = x.getResponseBody()) {
			out.write(b);
		}
	}

	/** A JSON string holding JSON text: the bare-string answers the app unwraps or cuts apart by hand. */
	static String wrap(Object v) {
		return Json.str(v instanceof String ? v : Json.write(v));
	}

	static String a(String[] a, int i) {
		return i >= 0 && i < a.length ? a[i].trim() : "";
	}

	static int num(Object v, int dflt) {
		try {
			return (int) Double.parseDouble(String.valueOf(v).trim());
		} catch (RuntimeException e) {
			return dflt;
		}
	}

	LocalDate date(String s, DateTimeFormatter f) {
		try {
			return LocalDate.parse(s, f);
		} catch (RuntimeException e) {
			return now().toLocalDate();
		}
	}

	static List<Object> page(List<?> l, String size, String index) {
		int n = Math.max(1, num(size, 20)), p = Math.max(0, num(index, 0));
		return new ArrayList<>(l.subList(Math.min(l.size(), p * n), Math.min(l.size(), p * n + n)));
	}

	static Map<String, Object> result(String key, Object v) {
		return o(key + "Result", v);
	}

	static Map<String, Object> status(int s, String msg) {
		return o("status", "" + s, "resultmsg", msg);
	}

	static List<String> lines(String file) {
		try {
			return Files.readAllLines(Path.of("stubs/server/data", file));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static String unsigned(String s) {
		return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").replace('đ', 'd').replace('Đ', 'D');
	}

	synchronized Object call(String m, String[] a, Map<String, Object> b) {
		LocalDateTime now = now();
		LocalDate today = now.toLocalDate();
		switch (m) {
		case "AppPlatformConfigs_Get": {
			String host = "127.0.0.1:" + port();
			return o("Admob_Publisher_ID", "", "AppPlatformConfigId", 1, "ApplicationPlatformId", 21, "ConfigDomain", host,
					"GCMNotify_Project_ID", "247365", "HostDomain", host, "Password", "livexoso", "Username", "livexoso", "Version", 21,
					"SmsType", 1, "ClientId", 21, "CustomerId", num(a(a, 0), 0));
		}
		case "Customers_Initial": {
			Map<String, Object> c = customers.get(num(b.get("CustomerId"), 0));
			c = c != null ? c : customer(String.valueOf(b.get("Identifier")));
			return status((Integer) c.get("CustomerId"), "Khởi tạo tài khoản thành công");
		}
		case "AccountInitialLiveXoso":
			return Json.str(a(a, 0).isEmpty() ? "0" : customer(a(a, 0)).get("CustomerId"));
		case "Ads_GetInfo":
			return ad;
		case "LinkAdvs":
			return wrap(List.of(o("m_SysMessages", null, "WebLinkDesc", ad.get("AdDesc"), "WebLinkUrl", ad.get("AdLink"))));
		case "ApplicationLoger":
			return "";
		case "ApplicationLogsPost":
			return status(1, "Success");
		case "NotifyRegistersPost": {
			Map<String, Object> r = b.containsKey("mNotifyRegister") ? (Map<String, Object>) b.get("mNotifyRegister") : b;
			pushRegs.put(String.valueOf(r.get("RegisterId")), r);
			Map<String, Object> s = status(1, "1".equals(r.get("NotifyStatusId")) ? "Đăng ký nhận thông báo thành công" : "Đã hủy nhận thông báo");
			return r != b ? result(m, s) : s;
		}
		case "getProvinceByDate":
		case "getLotteryToday": {
			List<Object> l = new ArrayList<>();
			for (Draws.Lottery x : draws.on(m.equals("getLotteryToday") ? today : date(a(a, 0), DateTimeFormatter.ofPattern("M-d-yyyy")), 0))
				l.add(o("LotteryId", x.id, "LotteryGroupId", x.group, "LotteryName", x.name));
			return wrap(l);
		}
		case "getListNearest": {
			List<Draws.Lottery> g = new ArrayList<>();
			Map<Draws.Lottery, LocalDate> last = new HashMap<>();
			for (Draws.Lottery x : draws.lotteries.values())
				if (x.group == num(a(a, 0), 1)) {
					LocalDate d = today;
					while (draws.draw(x, d) == null || Draws.revealed(draws.draw(x, d), now) < 0)
						d = d.minusDays(1);
					last.put(x, d);
					g.add(x);
				}
			g.sort((p, q) -> last.get(q).compareTo(last.get(p)));
			List<Object> l = new ArrayList<>();
			for (Draws.Lottery x : g)
				l.add(o("LotteryId", x.id, "DateTime", last.get(x).format(DMY), "LotteryName", x.name));
			return wrap(l);
		}
		case "getLotteryGroupsByDate":
		case "getLotteryLive": {
			LocalDate d = m.equals("getLotteryLive") ? today : date(a(a, 1), D_M_Y);
			List<Object> l = new ArrayList<>();
			for (Draws.Lottery x : d.isAfter(today) ? List.<Draws.Lottery>of() : draws.on(d, num(a(a, 0), 1)))
				l.add(Draws.result(draws.draw(x, d), now));
			return wrap(l);
		}
		case "getResultByLotIdAndDate": {
			LocalDate d = date(a(a, 1), D_M_Y);
			Draws.Draw w = draws.draw(draws.lottery(a(a, 0)), d);
			return wrap(w == null || d.isAfter(today) ? List.of() : List.of(Draws.result(w, now)));
		}
		case "getPageResultByDate": {
			Draws.Lottery x = draws.lottery(a(a, 0));
			List<Object> l = new ArrayList<>();
			for (LocalDate d = today; l.size() < (num(a(a, 1), 0) + 1) * 5; d = d.minusDays(1)) {
				Draws.Draw w = draws.draw(x, d);
				if (w != null && Draws.revealed(w, now) >= 0)
					l.add(Draws.result(w, now));
			}
			return wrap(page(l, "5", a(a, 1)));
		}
		case "thongKe":
			return wrap(stats.search(draws.lottery(a(a, 0)), a(a, 1), date(a(a, 2), DateTimeFormatter.ofPattern("M-d-yyyy")),
					date(a(a, 3), DateTimeFormatter.ofPattern("M-d-yyyy")), now));
		case "ReportLotoDisappear":
			return wrap(stats.absent(draws.lottery(a(a, 0)), now));
		case "thongKeVeItNhieu":
			return wrap(stats.frequent(draws.lottery(a(a, 0)), num(a(a, 1), 30), now));
		case "thongKeDauDuoi":
			return wrap(stats.headTail(draws.lottery(a(a, 0)), num(a(a, 1), 30), now));
		case "thongKe0099":
			return wrap(stats.all(draws.lottery(a(a, 0)), num(a(a, 1), 30), a(a, 2).equals("1"), now));
		case "LotoStatisticsBy":
			return wrap(stats.byDigit(a(a, 0), a(a, 2).equals("1") ? draws.lotteries.get(0) : draws.lottery(a(a, 1)),
					date(a(a, 3), D_M_Y), date(a(a, 4), D_M_Y), now));
		case "thongKeCapsoduynhat":
		case "thongKeXien23":
			return wrap(picks(a(a, 0) + "/" + a(a, 1) + "/" + today, null, m.equals("thongKeXien23") ? 10 : num(a(a, 2), 10)));
		case "thongKeCapsoduynhatCapnhat":
		case "thongKeXien23Capnhat": {
			String[] n = a(a, 2).split("-");
			Arrays.sort(n);
			return wrap(picks(a(a, 0) + "/" + a(a, 1) + "/" + today, String.join("-", n), 0));
		}
		case "BoiVanTrinh":
		case "NguHanh":
			return wrap(horoscope(date(a(a, 0), D_M_Y), a(a, 0), today));
		case "Dreams_GetList": {
			List<Object> l = new ArrayList<>();
			for (String s : lines("dreams.txt")) {
				String[] f = s.split("\\|");
				String u = unsigned(f[0]);
				l.add(o("DreamName", f[0], "DreamNumbers", f[1], "DreamNameUnsigned", u, "DreamFirstChar", u.substring(0, 1).toUpperCase()));
			}
			return wrap(l);
		}
		case "GetArticlesByCate":
		case "GetArticlesById": {
			List<Object> l = new ArrayList<>();
			List<String> j = lines("jokes.txt");
			for (int i = 0; i < j.size(); i++) {
				String[] f = j.get(i).split("\\|");
				if (m.equals("GetArticlesByCate") || num(a(a, 0), 0) == i + 1)
					l.add(o("ArticleId", "" + (i + 1), "Title", f[0], "Lead", f[1], "Content", "<p>" + f[2] + "</p>",
							"PDate", today.minusDays(i).format(DMY), "Source", "Sưu tầm", "CatId", "164", "ImgUrl", "", "likeCnt", "0", "disLikeCnt", "0"));
			}
			return wrap(m.equals("GetArticlesById") ? l : page(l, a(a, 2), a(a, 1)));
		}
		case "GetGoldAndRateInfoByDate": {
			LocalDate d = date(a(a, 0), D_M_Y);
			List<Object> l = new ArrayList<>();
			List<String> r = lines("rates.txt");
			for (int i = 0; i < r.size() && !d.isAfter(today); i++) {
				String[] f = r.get(i).split("\\|");
				double k = 1 + (new Random(d.toEpochDay() * 10 + i).nextInt(201) - 100) / 10000.0;
				l.add(o("MessageId", "" + (d.toEpochDay() * 10 + i), "MessageContent", String.format(Locale.GERMANY, "%s: mua %,d - bán %,d", f[1],
						Math.round(num(f[2], 0) * k), Math.round(num(f[3], 0) * k)), "MsgType", f[0] + " ngày " + d.format(DMY)));
			}
			return result(m, l);
		}
		case "cauxoso": {
			List<Draws.Draw> p = stats.hist(draws.lotteries.get(0), 20, now);
			String html = "<html><body><h3>Cầu lô tô " + draws.lotteries.get(0).name + (p.isEmpty() ? "" : " ngày " + p.get(0).date.format(DMY))
					+ "</h3><table border='1'><tr><th>Lô tô</th><th>Vị trí</th><th>Độ dài cầu</th></tr>";
			for (int[] c : Vip.bridges(p, 1))
				html += "<tr><td>" + Draws.two(c[3]) + "</td><td>" + c[0] + ", " + c[1] + "</td><td>" + c[2] + "</td></tr>";
			return html + "</table></body></html>";
		}
		case "":
			return "<html><body><h3>" + ad.get("AdName") + "</h3><p>" + ad.get("AdDesc") + "</p></body></html>";
		case "CommentsInsert":
			return result(m, "Success");
		}
		return new Account(this).call(m, a, b, now);
	}

	/** The customer of a device, made on its first call. */
	Map<String, Object> customer(String ident) {
		for (Map<String, Object> c : customers.values())
			if (c.get("Identifier").equals(ident))
				return c;
		int id = ++seq;
		Map<String, Object> c = o("Balance", 0, "CustomerId", id, "CustomerName", "", "CustomerScore", 0, "DateOfBirth", "01-01-1990",
				"FullName", "", "Mail", "", "Mobile", "", "NickName", "", "ProvinceId", 0, "Identifier", ident, "VipUntil", LocalDateTime.MIN);
		customers.put(id, c);
		apps.add(o("NotifyAppId", appId(), "NotifyTitle", "Chào mừng bạn", "NotifySummary", "Tài khoản " + id + " đã được tạo.",
				"NotifyContent", "<p>Chào mừng bạn đến với Xổ số trực tiếp. Mã tài khoản của bạn là <b>" + id + "</b>.</p>",
				"NotifyTime", now().format(Account.TIME), "NotifyStatusId", 0, "NotifyTypeId", 1, "CustomerId", id));
		return c;
	}

	/** The id of the next customer notice: all but the rules notice's. */
	int appId() {
		return apps.size() + 1 < Account.RULES ? apps.size() + 1 : apps.size() + 2;
	}

	/** Community picks of one draw and kind: adds pick (when given) and answers its row, else the top n. */
	List<Object> picks(String key, String pick, int n) {
		Map<String, Integer> p = picks.computeIfAbsent(key, k -> new TreeMap<>());
		if (pick != null)
			p.merge(pick, 1, Integer::sum);
		int total = p.values().stream().mapToInt(Integer::intValue).sum();
		List<String> keys = new ArrayList<>(p.keySet());
		keys.sort((x, y) -> p.get(y) - p.get(x));
		List<Object> l = new ArrayList<>();
		for (String k : pick != null ? List.of(pick) : keys.subList(0, Math.min(n, keys.size())))
			l.add(o("capso", k, "songuoidudoan", "" + p.get(k), "tile", String.format(Locale.ROOT, "%.1f", 100.0 * p.get(k) / total)));
		return l;
	}

	static final String[] CAN = { "Giáp", "Ất", "Bính", "Đinh", "Mậu", "Kỷ", "Canh", "Tân", "Nhâm", "Quý" };
	static final String[] CHI = { "Tý", "Sửu", "Dần", "Mão", "Thìn", "Tỵ", "Ngọ", "Mùi", "Thân", "Dậu", "Tuất", "Hợi" };
	static final String[] NAP_AM = { "Hải Trung Kim", "Lư Trung Hỏa", "Đại Lâm Mộc", "Lộ Bàng Thổ", "Kiếm Phong Kim", "Sơn Đầu Hỏa",
			"Giản Hạ Thủy", "Thành Đầu Thổ", "Bạch Lạp Kim", "Dương Liễu Mộc", "Tuyền Trung Thủy", "Ốc Thượng Thổ", "Tích Lịch Hỏa",
			"Tùng Bách Mộc", "Trường Lưu Thủy", "Sa Trung Kim", "Sơn Hạ Hỏa", "Bình Địa Mộc", "Bích Thượng Thổ", "Kim Bạch Kim",
			"Phú Đăng Hỏa", "Thiên Hà Thủy", "Đại Trạch Thổ", "Thoa Xuyến Kim", "Tang Đố Mộc", "Đại Khê Thủy", "Sa Trung Thổ",
			"Thiên Thượng Hỏa", "Thạch Lựu Mộc", "Đại Hải Thủy" };
	static final String[] HANH = { "Kim", "Thủy", "Mộc", "Hỏa", "Thổ" };
	static final String[] COLOR = { "trắng, xám, ghi", "đen, xanh nước biển", "xanh lá cây", "đỏ, hồng, tím", "vàng, nâu đất" };
	static final String[] LUCKY = { "4, 9", "1, 6", "3, 8", "2, 7", "5, 0" };

	/** Year pillar and element of the (approximate, before 4 February = previous) lunar birth year, and this year's outlook. */
	static List<Object> horoscope(LocalDate d, String typed, LocalDate today) {
		if (!typed.matches("\\d{1,2}-\\d{1,2}-\\d{4}"))
			return List.of();
		int y = d.getMonthValue() == 1 || d.getMonthValue() == 2 && d.getDayOfMonth() < 4 ? d.getYear() - 1 : d.getYear(), ny = today.getYear();
		int e = Arrays.asList(HANH).indexOf(NAP_AM[Math.floorMod(y - 4, 60) / 2].replaceAll(".* ", "")), ye = Arrays.asList(HANH).indexOf(NAP_AM[Math.floorMod(ny - 4, 60) / 2].replaceAll(".* ", ""));
		String age = CAN[Math.floorMod(y - 4, 10)] + " " + CHI[Math.floorMod(y - 4, 12)], year = CAN[Math.floorMod(ny - 4, 10)] + " " + CHI[Math.floorMod(ny - 4, 12)];
		int diff = Math.floorMod(y - ny, 12);
		String rel = diff == 0 ? "gặp năm tuổi (" + year + "), nên làm việc thận trọng, tránh đầu tư lớn" : diff == 6 ? "xung với năm " + year + ", nên thận trọng trong công việc và tiền bạc"
				: diff % 4 == 0 ? "tam hợp với năm " + year + ", công việc hanh thông, dễ gặp quý nhân"
						: "bình hòa với năm " + year + ", mọi việc ổn định nếu giữ được sự kiên trì";
		String el = ye == e ? "bình hòa" : Math.floorMod(ye - e, 5) == 4 ? "tương sinh (năm sinh cho mệnh), được nhiều may mắn"
				: Math.floorMod(ye - e, 5) == 1 ? "mệnh sinh cho năm, hao tổn sức lực" : "tương khắc, cần giữ gìn sức khỏe";
		String menh = "<p>Năm sinh <b>" + y + "</b> (âm lịch): tuổi <b>" + age + "</b>, mệnh <b>" + NAP_AM[Math.floorMod(y - 4, 60) / 2] + "</b>, hành <b>"
				+ HANH[e] + "</b>.</p><p>Hành tương sinh: " + HANH[(e + 4) % 5] + " (sinh ra " + HANH[e] + "), " + HANH[(e + 1) % 5]
				+ " (được " + HANH[e] + " sinh). Hành tương khắc: " + HANH[(e + 3) % 5] + ", " + HANH[(e + 2) % 5] + ".</p><p>Màu hợp: "
				+ COLOR[e] + ". Con số may mắn: " + LUCKY[e] + ".</p>";
		String van = "<p>Năm " + ny + " (" + year + "), tuổi " + age + " " + rel + ". Về ngũ hành, mệnh " + HANH[e] + " gặp năm hành "
				+ HANH[ye] + ": " + el + ".</p><p>Con số may mắn trong năm: " + LUCKY[e] + ".</p>";
		return List.of(o("TuoiAmLich", age, "VanTrinhTongThe", van, "VantrinhTuoiAmLich", "Tuổi " + age + " năm " + year + ": " + rel + ".", "MsgContents", menh));
	}
}
