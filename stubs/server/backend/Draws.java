package backend;

import static backend.Json.o;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The stand-in's draws: provinces and draw days from src/main/db/LiveXoso.sql, one result per lottery and draw day from a generator seeded by both, revealed number by number from the draw's start time. */
final class Draws {
	static final String[] DAYS = { "Chủ nhật", "Thứ hai", "Thứ ba", "Thứ tư", "Thứ năm", "Thứ sáu", "Thứ bảy" };
	static final String[] NORTH = { "Giải ĐB", "Giải nhất", "Giải nhì", "Giải ba", "Giải tư", "Giải năm", "Giải sáu", "Giải bảy" };
	static final int[][] NORTH_SIZE = { { 1, 5 }, { 1, 5 }, { 2, 5 }, { 6, 5 }, { 4, 4 }, { 6, 4 }, { 3, 3 }, { 4, 2 } };
	static final String[] SOUTH = { "Giải tám", "Giải bảy", "Giải sáu", "Giải năm", "Giải tư", "Giải ba", "Giải nhì", "Giải nhất", "Giải ĐB" };
	static final int[][] SOUTH_SIZE = { { 1, 2 }, { 1, 3 }, { 3, 4 }, { 1, 4 }, { 7, 5 }, { 2, 5 }, { 1, 5 }, { 1, 5 }, { 1, 6 } };

	static final class Lottery {
		int id, group;
		String name;
		Set<Integer> days = new HashSet<>();
	}

	static final class Draw {
		Lottery lot;
		LocalDate date;
		String[][] nums;

		LocalDateTime start() {
			return date.atTime(lot.group == 1 ? 18 : lot.group == 2 ? 16 : 17, 15);
		}

		int special() {
			return Integer.parseInt(last2(nums[lot.group == 1 ? 0 : 8][0]));
		}

		List<Integer> lotos() {
			List<Integer> l = new ArrayList<>();
			for (String[] p : nums)
				for (String n : p)
					l.add(Integer.parseInt(last2(n)));
			return l;
		}
	}

	final Map<Integer, Lottery> lotteries = new LinkedHashMap<>();
	private final Map<String, Draw> cache = new ConcurrentHashMap<>();

	Draws() throws IOException {
		Matcher st = Pattern.compile("INSERT INTO (\\w+) VALUES(.*?);", Pattern.DOTALL).matcher(Files.readString(Path.of("src/main/db/LiveXoso.sql")));
		while (st.find()) {
			Matcher row = Pattern.compile("\\(([^)]*)\\)").matcher(st.group(2));
			while (row.find()) {
				List<String> f = new ArrayList<>();
				Matcher m = Pattern.compile("'([^']*)'|([^,]+)").matcher(row.group(1));
				while (m.find())
					f.add(m.group(1) != null ? m.group(1) : m.group(2).trim());
				if (st.group(1).equals("Lotteries")) {
					Lottery l = new Lottery();
					l.id = Integer.parseInt(f.get(0));
					l.group = Integer.parseInt(f.get(3));
					l.name = f.get(4);
					lotteries.put(l.id, l);
				} else if (st.group(1).equals("LotterySchedules"))
					lotteries.get(Integer.parseInt(f.get(0))).days.add(Integer.parseInt(f.get(1)));
			}
		}
	}

	static String last2(String n) {
		return n.substring(n.length() - 2);
	}

	static String two(int n) {
		return String.format("%02d", n);
	}

	static int dayId(LocalDate d) {
		return d.getDayOfWeek().getValue() % 7 + 1;
	}

	Lottery lottery(String id) {
		try {
			return lotteries.getOrDefault(Integer.parseInt(id.trim()), lotteries.get(0));
		} catch (NumberFormatException e) {
			return lotteries.get(0);
		}
	}

	List<Lottery> on(LocalDate d, int group) {
		List<Lottery> l = new ArrayList<>();
		for (Lottery x : lotteries.values())
			if ((group == 0 || x.group == group) && x.days.contains(dayId(d)))
				l.add(x);
		return l;
	}

	Draw draw(Lottery l, LocalDate d) {
		if (!l.days.contains(dayId(d)))
			return null;
		return cache.computeIfAbsent(l.id + "/" + d, k -> {
			// The prize numbers come from a Random seeded with epochDay * 1000 + lottery id, not
			// from any real drawing, so a given lottery and day always give the same numbers,
			// across calls and across restarts.
			Random r = new Random(d.toEpochDay() * 1000 + l.id);
			int[][] size = l.group == 1 ? NORTH_SIZE : SOUTH_SIZE;
			Draw w = new Draw();
			w.lot = l;
			w.date = d;
			w.nums = new String[size.length][];
			for (int p = 0; p < size.length; p++) {
				w.nums[p] = new String[size[p][0]];
				for (int j = 0; j < size[p][0]; j++)
					w.nums[p][j] = String.format("%0" + size[p][1] + "d", r.nextInt((int) Math.pow(10, size[p][1])));
			}
			return w;
		});
	}

	/** How many numbers are out at now: none before the start, then one by one over 25 minutes (done before the app stops refreshing at :45). */
	static int revealed(Draw d, LocalDateTime now) {
		int n = d.lot.group == 1 ? 27 : 18;
		long s = Duration.between(d.start(), now).getSeconds();
		return s < 0 ? -1 : (int) Math.min(n, s * n / 1500);
	}

	static boolean done(Draw d, LocalDateTime now) {
		return revealed(d, now) == (d.lot.group == 1 ? 27 : 18);
	}

	/** The last n finished draws of a lottery up to the date, newest first. */
	List<Draw> history(Lottery l, LocalDate to, int n, LocalDateTime now) {
		List<Draw> h = new ArrayList<>();
		for (LocalDate d = to; h.size() < n && d.isAfter(to.minusDays(n * 7L + 7)); d = d.minusDays(1)) {
			Draw w = draw(l, d);
			if (w != null && done(w, now))
				h.add(w);
		}
		return h;
	}

	/** One result in the layout the app cuts apart by hand: arrays first, LotPrizes leading, scalars last. */
	static Map<String, Object> result(Draw d, LocalDateTime now) {
		int k = revealed(d, now), c = 0;
		int[] order = new int[d.nums.length];
		for (int p = 0; p < order.length; p++)
			order[p] = d.lot.group == 1 ? (p + 1) % 8 : p;
		String[][] v = new String[d.nums.length][];
		List<Integer> lotos = new ArrayList<>();
		for (int p : order) {
			v[p] = d.nums[p].clone();
			for (int j = 0; j < v[p].length; j++, c++)
				if (c < k)
					lotos.add(Integer.parseInt(last2(v[p][j])));
				else
					v[p][j] = "...";
		}
		List<Object> prizes = new ArrayList<>(), heads = new ArrayList<>(), tails = new ArrayList<>();
		for (int p = 0; p < v.length; p++)
			prizes.add(o("Prize", (d.lot.group == 1 ? NORTH : SOUTH)[p], "Range", String.join(" - ", v[p])));
		for (int h = 0; h < 10; h++) {
			List<String> a = new ArrayList<>(), b = new ArrayList<>();
			for (int n : lotos) {
				if (n / 10 == h)
					a.add("" + n % 10);
				if (n % 10 == h)
					b.add("" + n / 10);
			}
			a.sort(null);
			b.sort(null);
			heads.add(o("Head", "" + h, "Tail", String.join(",", a)));
			tails.add(o("Tail", "" + h, "Head", String.join(",", b)));
		}
		return o("LotPrizes", prizes, "Lotos", heads, "LotoTailTable", tails, "LotteryId", "" + d.lot.id, "LotteryName", d.lot.name,
				"CrDateTime", DAYS[dayId(d.date) - 1] + ", " + d.date.format(StubServer.DMY), "OpenPrizeTime", d.start().getHour() + "h15",
				"Status", k < 0 ? "2" : done(d, now) ? "1" : "0");
	}
}
