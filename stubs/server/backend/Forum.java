package backend;

import static backend.Json.o;
import static backend.StubServer.a;
import static backend.StubServer.num;
import static backend.StubServer.page;
import static backend.StubServer.result;
import static backend.StubServer.status;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The stand-in's discussion board: messages, replies and likes; a message carrying picked numbers makes that day's pick of its player. */
final class Forum {
	private final StubServer s;
	private final Account acc;

	Forum(StubServer s, Account acc) {
		this.s = s;
		this.acc = acc;
	}

	Object call(String m, String[] a, Map<String, Object> in, LocalDateTime now) {
		List<Object> l = new ArrayList<>();
		int id = num(a(a, 0), -1);
		switch (m) {
		case "Messages_GetByTopicPaging":
		case "Messages_GetByParentPaging":
		case "Messages_GetReplyByCustomerLoto": {
			Object origin = -1;
			for (Map<String, Object> x : s.messages)
				if (x.get("CustomerLotoId").equals(id) && x.get("ParentId").equals(0))
					origin = x.get("MessageId");
			for (Map<String, Object> x : s.messages) {
				if (x.get("LotoArr") != null)
					acc.loto((Map<String, Object>) x.get("LotoArr"), now);
				if (m.endsWith("TopicPaging") ? x.get("TopicId").equals(a(a, 0)) && x.get("ParentId").equals(0)
						: m.endsWith("ParentPaging") ? x.get("ParentId").equals(id) || x.get("MessageId").equals(id) : x.get("MessageId").equals(origin) || x.get("ParentId").equals(origin))
					l.add(x);
			}
			// A board page is the newest messages, oldest first; a thread reads from its start
			boolean board = m.endsWith("TopicPaging");
			if (!board)
				Collections.reverse(l);
			l = page(l, a(a, 2), a(a, 3));
			if (board)
				Collections.reverse(l);
			return result(m, l);
		}
		case "MessagesPost": {
			Map<String, Object> c = acc.cust(in.get("CustomerId")), la = in.get("LotoArr") instanceof Map ? (Map<String, Object>) in.get("LotoArr") : Map.of();
			if (c == null)
				return result(m, status(0, "Bạn cần có tài khoản để gửi bình luận."));
			String list = la.get("LotoList") == null ? "" : String.valueOf(la.get("LotoList")).trim().replaceAll(",+$", ""), topic = String.valueOf(in.get("TopicId"));
			int group = StubServer.TOPICS.getOrDefault(topic, num(la.get("LotteryGroupId"), 1));
			Map<String, Object> loto = null;
			for (Map<String, Object> x : s.lotos)
				if (!list.isEmpty() && x.get("CustomerId").equals(c.get("CustomerId")) && x.get("LotteryGroupId").equals(group)
						&& x.get("PlayDate").equals(now.toLocalDate().format(StubServer.DMY)))
					(loto = x).put("LotoList", x.get("LotoList") + "," + list);
			if (!list.isEmpty() && loto == null)
				s.lotos.add(0, loto = o("CustomerLotoId", 500001 + s.lotos.size(), "CustomerId", c.get("CustomerId"), "CustomerNick", c.get("NickName"),
						"CustomerScore", 0, "DayPointTotal", 0, "LotoList", list, "LotteryGroupId", group, "LotteryId", group == 1 ? 0 : num(la.get("LotteryId"), 0),
						"PlayDate", now.toLocalDate().format(StubServer.DMY)));
			int parent = num(in.get("ParentId"), 0);
			Map<String, Object> msg = o("Application", in.get("Application"), "Author", c.get("NickName"), "Created", now.format(DateTimeFormatter.ofPattern("HH:mm dd/MM")),
					"CustomerId", "" + c.get("CustomerId"), "CustomerScore", acc.score(c.get("CustomerId"), null, null, now), "CustomerLotoId",
					loto != null ? loto.get("CustomerLotoId") : num(la.get("CustomerLotoId"), 0), "Identifier", in.get("Identifier"), "LikeCounter", 0,
					"LotoArr", loto, "LotoList", list, "MessageContent", in.get("MessageContent"), "MessageId", s.messages.size() + 1, "MessageTitle",
					in.get("MessageTitle"), "ParentId", parent, "Platform", in.get("Platform"), "ReplyCounter", 0, "StatusId", 1, "TopicId", topic);
			for (Map<String, Object> x : s.messages)
				if (x.get("MessageId").equals(parent)) {
					x.put("ReplyCounter", (Integer) x.get("ReplyCounter") + 1);
					tell(x, c, String.valueOf(x.get("MessageContent")), ": " + in.get("MessageContent"), now);
				}
			s.messages.add(0, msg);
			return result(m, status(1, "Gửi bình luận thành công."));
		}
		case "MessageLikesPost": {
			Map<String, Object> c = acc.cust(in.get("CustomerId"));
			for (Map<String, Object> x : s.messages)
				if (c != null && x.get("MessageId").equals(num(in.get("MessageId"), 0))) {
					if (!s.likes.add(c.get("CustomerId") + "/" + x.get("MessageId")))
						return result(m, status(0, "Bạn đã thích bình luận này rồi."));
					x.put("LikeCounter", (Integer) x.get("LikeCounter") + 1);
					return result(m, status(1, "Cảm ơn bạn đã bình chọn."));
				}
			return result(m, status(0, "Không tìm thấy bình luận."));
		}
		}
		return null;
	}

	/** An inbox notice to the author of message x about what customer c did. */
	void tell(Map<String, Object> x, Map<String, Object> c, String title, String text, LocalDateTime now) {
		Map<String, Object> to = acc.cust(x.get("CustomerId"));
		if (to != null && to != c) {
			acc.notify(s.notices, to, title, c.get("NickName") + text, now);
			s.notices.get(0).putAll(o("MessageId", x.get("MessageId"), "CustomerLotoId", x.get("CustomerLotoId"), "SendCusNick", c.get("NickName")));
		}
	}
}
