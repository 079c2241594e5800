package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Hand-built JSON for the backend stand-in: writing (ordered maps, lists, scalars) and a small reader for request bodies. */
final class Json {
	private final String s;
	private int i;

	private Json(String s) {
		this.s = s;
	}

	static Map<String, Object> o(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int k = 0; k < kv.length; k += 2)
			m.put((String) kv[k], kv[k + 1]);
		return m;
	}

	static String str(Object v) {
		StringBuilder b = new StringBuilder("\"");
		for (char c : String.valueOf(v).toCharArray()) {
			if (c == '"' || c == '\\')
				b.append('\\').append(c);
			else if (c == '\n')
				b.append("\\n");
			else if (c < ' ')
				b.append(String.format("\\u%04x", (int) c));
			else
				b.append(c);
		}
		return b.append('"').toString();
	}

	static String write(Object v) {
		if (v == null)
			return "null";
		if (v instanceof Number || v instanceof Boolean)
			return v.toString();
		if (v instanceof Map) {
			StringBuilder b = new StringBuilder("{");
			for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet())
				b.append(b.length() > 1 ? "," : "").append(str(e.getKey())).append(':').append(write(e.getValue()));
			return b.append('}').toString();
		}
		if (v instanceof List) {
			StringBuilder b = new StringBuilder("[");
			for (Object e : (List<?>) v)
				b.append(b.length() > 1 ? "," : "").append(write(e));
			return b.append(']').toString();
		}
		return str(v);
	}

	/**
	 * Any malformed body gives an empty map instead of an error, unlike a strict JSON parser,
	 * which rejects the input.
	 */
	static Object read(String s) {
		try {
			return new Json(s).value();
		} catch (RuntimeException e) {
			return new LinkedHashMap<String, Object>();
		}
	}

	private char next() {
		while (Character.isWhitespace(s.charAt(i)))
			i++;
		return s.charAt(i);
	}

	private Object value() {
		char c = next();
		if (c == '{') {
			Map<String, Object> m = new LinkedHashMap<>();
			i++;
			while (next() != '}') {
				String k = (String) value();
				next();
				i++;
				m.put(k, value());
				if (next() == ',')
					i++;
			}
			i++;
			return m;
		}
		if (c == '[') {
			List<Object> l = new ArrayList<>();
			i++;
			while (next() != ']') {
				l.add(value());
				if (next() == ',')
					i++;
			}
			i++;
			return l;
		}
		if (c == '"') {
			StringBuilder b = new StringBuilder();
			for (i++; s.charAt(i) != '"'; i++) {
				char d = s.charAt(i);
				if (d == '\\') {
					d = s.charAt(++i);
					if (d == 'u') {
						d = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
						i += 4;
					} else if (d == 'n')
						d = '\n';
					else if (d == 't')
						d = '\t';
				}
				b.append(d);
			}
			i++;
			return b.toString();
		}
		// Bare values other than null, true and false come back as String, not as a number, unlike
		// a standard JSON reader, so callers convert them with num.
		int st = i;
		while (i < s.length() && ",}] \n\r\t".indexOf(s.charAt(i)) < 0)
			i++;
		String w = s.substring(st, i);
		return w.equals("null") ? null : w.equals("true") || w.equals("false") ? Boolean.valueOf(w) : w;
	}
}
