package backend;

import static backend.Draws.two;
import static backend.Json.o;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The stand-in's statistics, computed from its own finished draws over the range asked. */
final class Stats {
	private final Draws draws;

	Stats(Draws draws) {
		this.draws = draws;
	}

	static String pct(int c, int total) {
		return String.format(Locale.ROOT, "%.1f", total == 0 ? 0.0 : 100.0 * c / total);
	}

	List<Draws.Draw> hist(Draws.Lottery l, int n, LocalDateTime now) {
		return draws.history(l, now.toLocalDate(), Math.max(1, Math.min(n, 400)), now);
	}

	/** Finished draws between two dates, oldest first, at most two years. */
	List<Draws.Draw> range(Draws.Lottery l, LocalDate from, LocalDate to, LocalDateTime now) {
		List<Draws.Draw> h = new ArrayList<>();
		for (LocalDate d = from.isBefore(to.minusYears(2)) ? to.minusYears(2) : from; !d.isAfter(to); d = d.plusDays(1)) {
			Draws.Draw w = draws.draw(l, d);
			if (w != null && Draws.done(w, now))
				h.add(w);
		}
		return h;
	}

	/** thongKe: where each asked number came out (as the end of a prize number), with a count row first. */
	List<Object> search(Draws.Lottery l, String q, LocalDate from, LocalDate to, LocalDateTime now) {
		List<Object> rows = new ArrayList<>(), out = new ArrayList<>();
		String[] labels = l.group == 1 ? Draws.NORTH : Draws.SOUTH;
		List<Draws.Draw> h = range(l, from, to, now);
		for (String n : q.split("\\.")) {
			int c = 0;
			for (int i = h.size() - 1; i >= 0 && n.trim().matches("\\d+"); i--)
				for (int p = 0; p < labels.length; p++)
					for (String x : h.get(i).nums[p])
						if (x.endsWith(n.trim())) {
							rows.add(o("LotteryNumber", x, "PrizeTypeDesc", labels[p], "CrDate", h.get(i).date.format(StubServer.DMY)));
							c++;
						}
			if (c > 0)
				out.add(o("LotteryNumber", "", "PrizeTypeDesc", "Số " + n.trim() + " xuat hien " + c, "CrDate", ""));
		}
		out.addAll(rows);
		return out;
	}

	/** ReportLotoDisappear: numbers and reversed pairs (both out in one draw) longest absent in the last 100 draws. */
	List<Object> absent(Draws.Lottery l, LocalDateTime now) {
		List<Draws.Draw> h = hist(l, 100, now);
		int[] gap = new int[100], pair = new int[100];
		Arrays.fill(gap, h.size());
		Arrays.fill(pair, h.size());
		for (int i = h.size() - 1; i >= 0; i--) {
			List<Integer> t = h.get(i).lotos();
			for (int n : t) {
				gap[n] = i;
				if (t.contains(n % 10 * 10 + n / 10))
					pair[n] = i;
			}
		}
		List<Object> s = new ArrayList<>(), p = new ArrayList<>();
		for (int n : order(gap, false))
			if (s.size() < 10)
				s.add(o("Loto", two(n), "SoLanChuaRa", "" + gap[n]));
		for (int n : order(pair, false))
			if (p.size() < 10 && n / 10 < n % 10)
				p.add(o("Loto", two(n) + "-" + two(n % 10 * 10 + n / 10), "SoLanChuaRa", "" + pair[n]));
		return List.of(o("lLotoGan", s, "lLotoPairGan", p));
	}

	/** The numbers 0..99 ordered by their count, largest (or smallest) first. */
	static List<Integer> order(int[] count, boolean asc) {
		List<Integer> l = new ArrayList<>();
		for (int i = 0; i < count.length; i++)
			l.add(i);
		l.sort((x, y) -> asc ? count[x] - count[y] : count[y] - count[x]);
		return l;
	}

	static List<Object> top(int[] c, boolean asc) {
		List<Object> l = new ArrayList<>();
		for (int n : order(c, asc))
			if (c[n] > 0 && l.size() < 10)
				l.add(o("value", two(n), "count", "" + c[n]));
		return l;
	}

	static List<Object> never(int[] c) {
		List<String> l = new ArrayList<>();
		for (int n = 0; n < 100; n++)
			if (c[n] == 0)
				l.add(two(n));
		return List.of(o("value", l.isEmpty() ? "Không có" : String.join(", ", l), "count", "" + l.size()));
	}

	/** thongKeVeItNhieu: most and least frequent special-prize endings and lotos, and those not out, over the last n draws. */
	Map<String, Object> frequent(Draws.Lottery l, int n, LocalDateTime now) {
		int[] db = new int[100], lt = new int[100];
		List<Draws.Draw> h = hist(l, n, now);
		for (Draws.Draw w : h) {
			db[w.special()]++;
			for (int x : w.lotos())
				lt[x]++;
		}
		return h.isEmpty() ? o() : o("DBvenhieu", top(db, false), "Ltvenhieu", top(lt, false), "DBveit", top(db, true), "Ltveit", top(lt, true),
				"DBchuave", never(db), "Ltchuave", never(lt));
	}

	/** thongKeDauDuoi: heads of the special prize, heads of the lotos, then the same for tails (4 x 10 rows). */
	List<Object> headTail(Draws.Lottery l, int n, LocalDateTime now) {
		int[][] c = new int[4][10];
		int lotos = 0;
		List<Draws.Draw> h = hist(l, n, now);
		for (Draws.Draw w : h) {
			c[0][w.special() / 10]++;
			c[2][w.special() % 10]++;
			for (int x : w.lotos()) {
				c[1][x / 10]++;
				c[3][x % 10]++;
				lotos++;
			}
		}
		List<Object> r = new ArrayList<>();
		for (int k = 0; k < 4; k++)
			for (int d = 0; d < 10; d++)
				r.add(o("headRearNo", "" + d, "reportCounter", "" + c[k][d], "reportPercent", pct(c[k][d], k % 2 == 0 ? h.size() : lotos)));
		return r;
	}

	/** thongKe0099: how often each of 00..99 came out over the last n draws, among all lotos or the special prize only. */
	List<Object> all(Draws.Lottery l, int n, boolean special, LocalDateTime now) {
		int[] c = new int[100];
		int total = 0;
		for (Draws.Draw w : hist(l, n, now))
			for (int x : special ? List.of(w.special()) : w.lotos()) {
				c[x]++;
				total++;
			}
		List<Object> r = new ArrayList<>();
		for (int x = 0; x < 100; x++)
			r.add(o("headRearNo", two(x), "reportCounter", "" + c[x], "reportPercent", pct(c[x], total)));
		return r;
	}

	/** LotoStatisticsBy: per draw, how many lotos have head (dau), tail (duoi) or digit sum (tong) 0..9; a total row last. */
	List<Object> byDigit(String kind, Draws.Lottery l, LocalDate from, LocalDate to, LocalDateTime now) {
		List<Object> r = new ArrayList<>();
		int[] sum = new int[10];
		for (Draws.Draw w : range(l, from.isBefore(to.minusDays(100)) ? to.minusDays(100) : from, to, now)) {
			int[] c = new int[10];
			for (int x : w.lotos()) {
				int k = kind.equals("dau") ? x / 10 : kind.equals("duoi") ? x % 10 : (x / 10 + x % 10) % 10;
				c[k]++;
				sum[k]++;
			}
			r.add(row(c, w.date.format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))));
		}
		if (!r.isEmpty())
			r.add(row(sum, "Tổng"));
		return r;
	}

	static Map<String, Object> row(int[] c, String name) {
		Map<String, Object> m = o();
		for (int k = 0; k < 10; k++)
			m.put("No" + k, "" + c[k]);
		m.put("DateTimeName", name);
		return m;
	}
}
