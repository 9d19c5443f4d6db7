// Stand-in for the app's backend API server (the "/v1" API host and the admin host that serves uploaded
// files), which can't be had: a small server on the JDK's com.sun.net.httpserver, state in memory, seeded
// from seed.json beside this file. Every answer is computed from its state and the request, in the shape
// net/Result reads: {"success", "resCode" (200 on success), "message", "data"}. Records are fastjson maps
// keyed by the app's model field names. Role ids as the app sends them: 0 salesman, 1 employer, 2 aunt.
// Run alone: java -cp target/classes:<fastjson jar> com.alvovex.stubserver.ApiServer 8123
package com.alvovex.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {

	/** Record prefix and table by role id: 0 salesman, 1 employer (hirer), 2 aunt. */
	private static final String[] PREFIX = {"Tsalesman", "Thirer", "Tbeemployed"};
	private static final String[] TABLE = {"salesmen", "hirers", "aunts"};
	/** Profile fields a user may change through updatedata. */
	private static final String[] EDITABLE = {"name", "sex", "height", "intro", "img", "eplace", "province", "city", "county", "rzdata"};

	private final HttpServer server;
	private JSONObject db;
	private final Map<String, String> codes = new HashMap<>(); // phone -> last SMS code
	private final Map<String, byte[]> files = new HashMap<>(); // uploaded path -> bytes
	private final Random random = new Random();

	private ApiServer(int port) throws IOException {
		reset();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts a server on the loopback address; port 0 picks a free port. */
	public static ApiServer start(int port) throws IOException {
		return new ApiServer(port);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** The value for the system property familyelement.server. */
	public String getUrl() {
		return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** Drops every change: the state is the seed again. */
	public synchronized void reset() throws IOException {
		try (InputStream in = ApiServer.class.getResourceAsStream("seed.json")) {
			db = JSON.parseObject(new String(in.readAllBytes(), UTF_8));
		}
		relativeTimes(db, now());
		codes.clear();
		files.clear();
	}

	/** The last SMS code made for the phone (the SMS gateway is outside; the code is also logged). */
	public synchronized String lastCode(String phone) {
		return codes.get(phone);
	}

	public static void main(String[] args) throws IOException {
		ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
		System.out.println("ApiServer listening on " + s.getUrl() + "  (run the app with -Dfamilyelement.server=" + s.getUrl() + ")");
	}

	// ---- HTTP ----

	private void handle(HttpExchange ex) throws IOException {
		byte[] out;
		String type = "application/json; charset=utf-8";
		int status = 200;
		try {
			String path = ex.getRequestURI().getPath();
			byte[] body = ex.getRequestBody().readAllBytes();
			if (path.startsWith("/v1/")) {
				JSONObject reply;
				synchronized (this) {
					reply = api(path.substring(4), ex, body);
				}
				out = reply.toJSONString().getBytes(UTF_8);
			} else {
				synchronized (this) {
					out = files.get(path.substring(1));
				}
				if (out != null) {
					type = "image/jpeg";
				} else {
					status = 404;
					out = "not found".getBytes(UTF_8);
					type = "text/plain";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			out = fail(500, "服务器错误：" + e).toJSONString().getBytes(UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}

	private JSONObject api(String p, HttpExchange ex, byte[] raw) {
		if (p.equals("uploadimg/loadone"))
			return upload(ex.getRequestHeaders().getFirst("Content-Type"), raw);
		String text = new String(raw, UTF_8).trim();
		JSONObject b = text.isEmpty() ? new JSONObject() : JSON.parseObject(text);
		String query = ex.getRequestURI().getRawQuery();
		if (query != null)
			for (String kv : query.split("&"))
				if (kv.contains("="))
					b.put(kv.substring(0, kv.indexOf('=')), URLDecoder.decode(kv.substring(kv.indexOf('=') + 1), UTF_8));
		if (p.startsWith("tindex/sendsms/") || p.startsWith("tindex/sendms/"))
			return sendCode(p.startsWith("tindex/sendsms/"), p.substring(p.lastIndexOf('/') + 1));
		if (p.matches("tsalesman/\\d+")) {
			JSONObject s = user(0, Integer.parseInt(p.substring(10)));
			return s == null ? fail(404, "业务员不存在") : ok("获取成功", view(s));
		}
		int uid = b.getIntValue("User_id"), utype = b.getIntValue("User_type");
		switch (p) {
		case "tindex/login": return login(b);
		case "tindex/register": return register(b);
		case "tindex/updatepwd": return updatePwd(b);
		case "tindex/secode": return promoCode(utype, uid);
		case "tindex/profile": return ok("获取成功", db.getJSONObject("profile"));
		case "tnewsinfo/listcate": return ok("获取成功", t("cates"));
		case "tnewsinfo/listnews":
			return page(desc(all("news", n -> n.getIntValue("Tnewscategory_id") == b.getIntValue("Tnewscategory_id")), "Tnewsinfo_time"), b);
		case "tfeedback/infeedback": return feedback(b);
		case "tbeemployed/updatedata": return update(2, b);
		case "thirer/updatedata": return update(1, b);
		case "tsalesman/updatedata": return update(0, b);
		case "thirer/listcollect":
			return page(all("collects", c -> c.getIntValue("Thirer_id") == uid).stream()
					.map(c -> user(2, c.getIntValue("Tbeemployed_id"))).filter(Objects::nonNull).map(this::aunt).collect(Collectors.toList()), b);
		case "thirer/getordered":
			return page(all("orders", o -> o.getIntValue("Torder_uid1") == uid && o.getIntValue("Torder_state") == b.getIntValue("Torder_state")).stream()
					.map(o -> o.getIntValue("Torder_uid2")).distinct().map(id -> user(2, id)).filter(Objects::nonNull).map(this::aunt).collect(Collectors.toList()), b);
		case "thirer/estmate": return estimate(b);
		case "tbeemployed/collect": return collect(b);
		case "tbeemployed/praise": return praise(b);
		case "tbeemployed/getesbytb": return page(desc(all("estimates", e -> e.getIntValue("Tbeemployed_id") == b.getIntValue("Tbeemployed_id")), "Testimate_time").stream().map(this::estimateView).collect(Collectors.toList()), b);
		case "tbeemployed/recommend": return page(aunts(a -> a.getBooleanValue("Tbeemployed_recommend")), b);
		case "tbeemployed/plartbyer": return page(aunts(a -> matches(a, b)), b);
		case "tbeemployed/findone": {
			JSONObject a = user(2, b.getIntValue("Tbeemployed_id"));
			return a == null ? fail(404, "阿姨不存在") : ok("获取成功", aunt(a));
		}
		case "tsalesman/listcomer": return customers(b);
		case "tsalesman/listcomplai": return messages(b);
		case "tcomplaint/complaint": return complain(b);
		case "tcomplaint/rcomplain": return reply(b);
		case "tskill/listskill": return ok("获取成功", t("skills"));
		case "tskill/listtbskill": return ok("获取成功", approved(b.getIntValue("Tbeemployed_id")));
		case "tskillapply/upskill": return applySkill(b);
		case "tenroll/upenroll": return b.getIntValue("type") == 1 ? enrol(b) : cancelEnrol(b);
		case "tenroll/tbenrolls": return page(desc(all("enrolls", e -> e.getIntValue("Tbeemployed_id") == b.getIntValue("Tbeemployed_id") && e.getIntValue("Tenroll_state") != 5), "Tenroll_time").stream().map(e -> {
				JSONObject c = (JSONObject) one("courses", x -> x.getIntValue("Tcourse_id") == e.getIntValue("Tcourse_id")).clone();
				c.put("Tenroll_state", e.get("Tenroll_state"));
				c.put("Tenroll_code", e.get("Tenroll_code"));
				return c;
			}).collect(Collectors.toList()), b);
		case "tcourse": return page(all("courses", c -> true), b);
		case "torder/morder": return makeOrder(b);
		case "torder/hiorder": return operateOrder(b);
		case "torder/listorder": return page(orders("Torder_uid2", b.getIntValue("Tbeemployed_id"), b.getIntValue("Torder_state")), b);
		case "torder/listorders": return page(orders("Torder_uid1", b.getIntValue("Thirer_id"), b.getIntValue("Torder_state")), b);
		case "tvoucher/listown": return page(desc(vrecords(utype, uid), "Tvrecord_time").stream().map(r -> {
				JSONObject v = (JSONObject) r.clone();
				v.putAll(one("vouchers", x -> x.getIntValue("Tvoucher_id") == r.getIntValue("Tvoucher_id")));
				return v;
			}).collect(Collectors.toList()), b);
		case "tvoucher/usevouc": return useVoucher(utype, uid, b.getIntValue("Tvoucher_id"));
		case "tgainrecord/total": {
			JSONObject d = new JSONObject();
			d.put("Tgainrecord_balance", gains(utype, uid).stream().mapToDouble(g -> g.getDoubleValue("Tgainrecord_monety")).sum());
			return ok("获取成功", d);
		}
		case "tgainrecord/listgain": return page(desc(gains(utype, uid), "Tgainrecord_date"), b);
		case "trecommend/listtbyed": return page(recruits(2, utype, uid).stream().map(this::aunt).collect(Collectors.toList()), b);
		case "trecommend/listhirer": return page(recruits(1, utype, uid).stream().map(this::view).collect(Collectors.toList()), b);
		case "pay/payorder": return charge(b);
		default: return fail(404, "接口不存在：" + p);
		}
	}

	// ---- accounts ----

	private JSONObject login(JSONObject b) {
		int role = b.getIntValue("type");
		if (role < 0 || role > 2)
			return fail(400, "身份类型错误");
		String p = PREFIX[role], account = b.getString(p + "_account");
		JSONObject u = one(TABLE[role], x -> Objects.equals(x.getString(p + "_account"), account));
		if (u == null)
			return fail(401, "账号不存在");
		if (!Objects.equals(u.getString(p + "_pwd"), b.getString(p + "_pwd")))
			return fail(401, "密码错误");
		u.put(p + "_loginnum", u.getIntValue(p + "_loginnum") + 1);
		return ok("登录成功", view(u));
	}

	/** arg is "{phone}&{role}"; sendsms is for registering, sendms for a forgotten password. */
	private JSONObject sendCode(boolean forRegister, String arg) {
		String[] a = arg.split("&");
		String phone = a[0];
		int role = a.length > 1 && a[1].matches("[012]") ? Integer.parseInt(a[1]) : -1;
		if (!phone.matches("1\\d{10}"))
			return fail(400, "手机号码格式错误");
		if (role < 0)
			return fail(400, "身份类型错误");
		boolean taken = byAccount(role, phone) != null;
		if (forRegister && taken)
			return fail(409, "该手机号已注册");
		if (!forRegister && !taken)
			return fail(404, "该手机号未注册");
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone, code);
		System.out.println("[ApiServer] SMS code for " + phone + ": " + code);
		return ok("验证码已发送", new JSONObject());
	}

	private JSONObject register(JSONObject b) {
		int role = b.getIntValue("type");
		if (role != 1 && role != 2)
			return fail(400, "只能注册阿姨或雇主");
		String p = PREFIX[role], account = b.getString(p + "_account"), phone = b.getString(p + "_phone");
		if (isEmpty(account) || isEmpty(b.getString(p + "_pwd")))
			return fail(400, "账号和密码不能为空");
		if (phone == null || !Objects.equals(codes.get(phone), b.getString("Tcode_msg")))
			return fail(403, "验证码错误");
		if (byAccount(role, account) != null)
			return fail(409, "该账号已注册");
		JSONObject u = new JSONObject();
		for (String k : b.keySet())
			if (k.startsWith(p + "_"))
				u.put(k, b.get(k));
		// a user without a promo code is served by the first salesman
		int sid = t("salesmen").isEmpty() ? 0 : t("salesmen").getJSONObject(0).getIntValue("Tsalesman_id");
		String promo = b.getString("Tcode_codeurl");
		if (!isEmpty(promo)) {
			JSONObject c = one("codes", x -> promo.trim().equalsIgnoreCase(x.getString("Tcode_codeurl")));
			if (c == null)
				return fail(404, "推广码不存在");
			int ot = c.getIntValue("Tcode_type"), oid = c.getIntValue("Tcode_uid");
			JSONObject owner = user(ot, oid);
			u.put(p + "_rid", oid);
			u.put(p + "_rtype", ot);
			sid = ot == 0 ? oid : owner == null ? sid : owner.getIntValue(PREFIX[ot] + "_sid");
		}
		u.put(p + "_sid", sid);
		u.put(p + "_registertime", now());
		u.put(p + "_isrz", false);
		if (role == 2) {
			u.put("Tbeemployed_state", 0);
			u.put("Tbeemployed_recommend", false);
		}
		add(TABLE[role], p + "_id", u);
		codes.remove(phone);
		return ok("注册成功", view(u));
	}

	private JSONObject updatePwd(JSONObject b) {
		int role = b.getIntValue("type");
		if (role < 0 || role > 2)
			return fail(400, "身份类型错误");
		String account = b.getString("User_account");
		JSONObject u = byAccount(role, account);
		if (u == null)
			return fail(404, "该账号不存在");
		String phone = u.getString(PREFIX[role] + "_phone");
		String code = codes.containsKey(account) ? codes.get(account) : codes.get(phone);
		if (code == null || !code.equals(b.getString("Tcode_msg")))
			return fail(403, "验证码错误");
		if (isEmpty(b.getString("User_pwd")))
			return fail(400, "新密码不能为空");
		u.put(PREFIX[role] + "_pwd", b.getString("User_pwd"));
		codes.remove(account);
		codes.remove(phone);
		return ok("密码修改成功", new JSONObject());
	}

	/** The user's own promo code, made on first ask: role letter + (10000 + id). */
	private JSONObject promoCode(int role, int id) {
		if (role < 0 || role > 2 || user(role, id) == null)
			return fail(404, "用户不存在");
		JSONObject c = one("codes", x -> x.getIntValue("Tcode_type") == role && x.getIntValue("Tcode_uid") == id);
		if (c == null) {
			c = new JSONObject();
			c.put("Tcode_type", role);
			c.put("Tcode_uid", id);
			c.put("Tcode_codeurl", "SEA".charAt(role) + String.valueOf(10000 + id));
			add("codes", "Tcode_id", c);
		}
		return ok("获取成功", c);
	}

	private JSONObject update(int role, JSONObject b) {
		String p = PREFIX[role];
		JSONObject u = user(role, b.getIntValue(p + "_id"));
		if (u == null)
			return fail(404, "用户不存在");
		for (String f : EDITABLE)
			if (b.containsKey(p + "_" + f))
				u.put(p + "_" + f, b.get(p + "_" + f));
		return ok("资料修改成功", view(u));
	}

	private JSONObject feedback(JSONObject b) {
		if (isEmpty(b.getString("Tfeedback_content")))
			return fail(400, "反馈内容不能为空");
		JSONObject f = (JSONObject) b.clone();
		f.put("Tfeedback_time", now());
		add("feedbacks", "Tfeedback_id", f);
		return ok("提交成功，感谢您的反馈", new JSONObject());
	}

	/** Minimal multipart/form-data reading: keeps the part named "file". */
	private JSONObject upload(String contentType, byte[] raw) {
		if (contentType == null || !contentType.contains("boundary="))
			return fail(400, "请用multipart/form-data上传文件");
		String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
		String body = new String(raw, ISO_8859_1); // one char per byte
		for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
			int h = part.indexOf("\r\n\r\n");
			if (h < 0 || !part.substring(0, h).contains("name=\"file\""))
				continue;
			String data = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
			if (data.isEmpty())
				break;
			String path = "upload/" + (files.size() + 1) + ".jpg";
			files.put(path, data.getBytes(ISO_8859_1));
			JSONObject d = new JSONObject();
			d.put("url", path);
			return ok("上传成功", d);
		}
		return fail(400, "没有收到文件");
	}

	// ---- aunts ----

	/** An aunt as lists show her: no password, with the name of her first approved skill. */
	private JSONObject aunt(JSONObject a) {
		JSONObject v = view(a);
		List<JSONObject> skills = approved(a.getIntValue("Tbeemployed_id"));
		v.put("Tskill_name", skills.isEmpty() ? "" : skills.get(0).getString("Tskill_name"));
		return v;
	}

	private List<JSONObject> aunts(Predicate<JSONObject> filter) {
		return all("aunts", filter).stream().map(this::aunt).collect(Collectors.toList());
	}

	/** plartbyer filters; "-1" means none: User_range age "min-max", User_skill skill id, User_eclapse work city name, User_area birth city code. */
	private boolean matches(JSONObject a, JSONObject b) {
		String range = b.getString("User_range"), skill = b.getString("User_skill"), work = b.getString("User_eclapse"), area = b.getString("User_area");
		if (!none(range)) {
			String[] r = range.split("-");
			int age = a.getIntValue("Tbeemployed_height");
			if (age < Integer.parseInt(r[0].trim()) || age > Integer.parseInt(r[1].trim()))
				return false;
		}
		if (!none(skill) && approved(a.getIntValue("Tbeemployed_id")).stream().noneMatch(s -> skill.equals(s.getString("Tskill_id"))))
			return false;
		if (!none(work) && !work.equals(a.getString("Tbeemployed_eplace")))
			return false;
		return none(area) || area.equals(a.getString("Tbeemployed_city"));
	}

	/** The aunt's approved skills: the skill's defaults overlaid with her own application record. */
	private List<JSONObject> approved(int auntId) {
		return all("tbskills", s -> s.getIntValue("Tskillapply_uid") == auntId && s.getIntValue("Tskillapply_state") == 1).stream().map(s -> {
			JSONObject v = (JSONObject) one("skills", k -> k.getIntValue("Tskill_id") == s.getIntValue("Tskill_id")).clone();
			v.putAll(s);
			return v;
		}).collect(Collectors.toList());
	}

	private JSONObject applySkill(JSONObject b) {
		int aid = b.getIntValue("Tbeemployed_id"), sid = b.getIntValue("Tskill_id");
		if (user(2, aid) == null)
			return fail(404, "阿姨不存在");
		if (one("skills", k -> k.getIntValue("Tskill_id") == sid) == null)
			return fail(404, "该技能不存在");
		JSONObject old = one("tbskills", s -> s.getIntValue("Tskillapply_uid") == aid && s.getIntValue("Tskill_id") == sid);
		if (old != null)
			return fail(409, old.getIntValue("Tskillapply_state") == 1 ? "您已通过该技能考核" : "该技能的考核申请已提交，请等待审核");
		JSONObject s = new JSONObject();
		s.put("Tskillapply_uid", aid);
		s.put("Tskill_id", sid);
		s.put("Tskillapply_state", 0);
		s.put("Tskill_data", b.getString("Tskill_data"));
		s.put("Tskillapply_time", now());
		add("tbskills", "Tskillapply_id", s);
		return ok("考核申请已提交，请等待通知", new JSONObject());
	}

	private JSONObject collect(JSONObject b) {
		int hid = b.getIntValue("User_id"), aid = b.getIntValue("Tbeemployed_id");
		JSONObject a = user(2, aid);
		if (a == null)
			return fail(404, "阿姨不存在");
		JSONObject c = one("collects", x -> x.getIntValue("Thirer_id") == hid && x.getIntValue("Tbeemployed_id") == aid);
		if (b.getIntValue("Operation") == 1) {
			if (c != null)
				return fail(409, "您已经收藏过该阿姨");
			c = new JSONObject();
			c.put("Thirer_id", hid);
			c.put("Tbeemployed_id", aid);
			t("collects").add(c);
		} else if (c == null) {
			return fail(404, "您没有收藏该阿姨");
		} else {
			t("collects").remove(c);
		}
		a.put("Tbeemployed_collectnum", all("collects", x -> x.getIntValue("Tbeemployed_id") == aid).size());
		return ok(b.getIntValue("Operation") == 1 ? "收藏成功" : "已取消收藏", new JSONObject());
	}

	private JSONObject praise(JSONObject b) {
		int hid = b.getIntValue("User_id"), aid = b.getIntValue("Tbeemployed_id");
		JSONObject a = user(2, aid);
		if (a == null)
			return fail(404, "阿姨不存在");
		if (one("praises", x -> x.getIntValue("Thirer_id") == hid && x.getIntValue("Tbeemployed_id") == aid) != null)
			return fail(409, "您已经赞过该阿姨");
		JSONObject p = new JSONObject();
		p.put("Thirer_id", hid);
		p.put("Tbeemployed_id", aid);
		t("praises").add(p);
		a.put("Tbeemployed_praisenum", a.getIntValue("Tbeemployed_praisenum") + 1);
		return ok("点赞成功", new JSONObject());
	}

	private JSONObject estimate(JSONObject b) {
		int aid = b.getIntValue("Tbeemployed_id");
		JSONObject a = user(2, aid);
		if (a == null)
			return fail(404, "阿姨不存在");
		if (isEmpty(b.getString("Testimate_content")))
			return fail(400, "评价内容不能为空");
		JSONObject e = new JSONObject();
		e.put("Thirer_id", b.getIntValue("User_id"));
		e.put("Tbeemployed_id", aid);
		e.put("Testimate_content", b.getString("Testimate_content"));
		e.put("Testimate_star", Math.max(1, Math.min(5, b.getIntValue("Testimate_star"))));
		e.put("Testimate_time", now());
		add("estimates", "Testimate_id", e);
		double avg = all("estimates", x -> x.getIntValue("Tbeemployed_id") == aid).stream().mapToInt(x -> x.getIntValue("Testimate_star")).average().orElse(0);
		a.put("Tbeemployed_praise", Math.round(avg * 10) / 10.0);
		return ok("评价成功", new JSONObject());
	}

	private JSONObject estimateView(JSONObject e) {
		JSONObject v = (JSONObject) e.clone();
		JSONObject h = user(1, e.getIntValue("Thirer_id"));
		v.put("Thirer_name", h == null ? "匿名用户" : h.getString("Thirer_name"));
		v.put("Thirer_img", h == null ? "" : h.getString("Thirer_img"));
		return v;
	}

	/** Users of a role that a user (by type and id) recruited with a promo code. */
	private List<JSONObject> recruits(int role, int rtype, int rid) {
		String p = PREFIX[role];
		return all(TABLE[role], u -> u.getIntValue(p + "_rid") == rid && u.getIntValue(p + "_rtype") == rtype);
	}

	// ---- messages ----

	/** The salesman's customers who left messages, newest first, with unread counts. */
	private JSONObject customers(JSONObject b) {
		Map<String, JSONObject> byUser = new LinkedHashMap<>();
		for (JSONObject c : desc(all("complaints", x -> x.getIntValue("Tsalesman_id") == b.getIntValue("Tsalesman_id")), "Tcomplaint_time")) {
			int type = c.getIntValue("Tcomplaint_type"), id = c.getIntValue("Tcomplaint_uid");
			JSONObject r = byUser.get(type + "-" + id);
			if (r == null) {
				JSONObject u = type >= 0 && type <= 2 ? user(type, id) : null;
				r = new JSONObject();
				r.put("User_type", type);
				r.put("User_id", id);
				r.put("User_name", u == null ? "" : u.getString(PREFIX[type] + "_name"));
				r.put("User_img", u == null ? "" : u.getString(PREFIX[type] + "_img"));
				r.put("count", 0);
				r.put("new_time", c.get("Tcomplaint_time"));
				byUser.put(type + "-" + id, r);
			}
			if (!c.getBooleanValue("Tcomplaint_isread"))
				r.put("count", r.getIntValue("count") + 1);
		}
		return page(new ArrayList<>(byUser.values()), b);
	}

	/** A user's messages, newest first; the salesman's reading (Is_salesman 1) marks them read. */
	private JSONObject messages(JSONObject b) {
		List<JSONObject> list = desc(all("complaints", c -> c.getIntValue("Tcomplaint_uid") == b.getIntValue("User_id")
				&& c.getIntValue("Tcomplaint_type") == b.getIntValue("User_type")), "Tcomplaint_time");
		if (b.getIntValue("Is_salesman") == 1)
			list.forEach(c -> c.put("Tcomplaint_isread", true));
		return page(list, b);
	}

	private JSONObject complain(JSONObject b) {
		if (isEmpty(b.getString("Tcomplaint_content")))
			return fail(400, "留言内容不能为空");
		if (user(0, b.getIntValue("Tsalesman_id")) == null)
			return fail(404, "业务员不存在");
		JSONObject c = new JSONObject();
		c.put("Tcomplaint_type", b.getIntValue("User_type"));
		c.put("Tcomplaint_uid", b.getIntValue("User_id"));
		c.put("Tsalesman_id", b.getIntValue("Tsalesman_id"));
		c.put("Tcomplaint_content", b.getString("Tcomplaint_content"));
		c.put("Tcomplaint_time", now());
		c.put("Tcomplaint_isread", false);
		c.put("Tcomplaint_ishandle", false);
		add("complaints", "Tcomplaint_id", c);
		return ok("留言成功", c);
	}

	private JSONObject reply(JSONObject b) {
		JSONObject c = one("complaints", x -> x.getIntValue("Tcomplaint_id") == b.getIntValue("Tcomplaint_id"));
		if (c == null)
			return fail(404, "留言不存在");
		if (c.getIntValue("Tsalesman_id") != b.getIntValue("User_id"))
			return fail(403, "无权回复该留言");
		if (isEmpty(b.getString("Tcomplaint_reply")))
			return fail(400, "回复内容不能为空");
		c.put("Tcomplaint_reply", b.getString("Tcomplaint_reply"));
		c.put("Tcomplaint_retime", now());
		c.put("Tcomplaint_ishandle", true);
		c.put("Tcomplaint_isread", true);
		return ok("回复成功", c);
	}

	// ---- courses ----

	private JSONObject enrol(JSONObject b) {
		int aid = b.getIntValue("Tbeemployed_id"), cid = b.getIntValue("Tcourse_id");
		JSONObject c = one("courses", x -> x.getIntValue("Tcourse_id") == cid);
		if (c == null || user(2, aid) == null)
			return fail(404, "课程或学员不存在");
		if (c.getIntValue("Tcourse_state") != 0)
			return fail(409, "该课程已经开课或结束，不接受报名");
		if (one("enrolls", e -> e.getIntValue("Tbeemployed_id") == aid && e.getIntValue("Tcourse_id") == cid && e.getIntValue("Tenroll_state") != 5) != null)
			return fail(409, "您已报名该课程");
		JSONObject e = new JSONObject();
		e.put("Tbeemployed_id", aid);
		e.put("Tcourse_id", cid);
		e.put("Tenroll_state", 0);
		e.put("Tenroll_amount", c.get("Tcourse_price"));
		e.put("Tenroll_paid", 0);
		e.put("Tenroll_method", b.get("Tenroll_method"));
		e.put("Tenroll_time", now());
		add("enrolls", "Tenroll_id", e);
		e.put("Tenroll_code", "EN" + (100000 + e.getIntValue("Tenroll_id")));
		return ok("报名成功，请支付课程费用", e.getString("Tenroll_code"));
	}

	private JSONObject cancelEnrol(JSONObject b) {
		JSONObject e = one("enrolls", x -> x.getIntValue("Tbeemployed_id") == b.getIntValue("Tbeemployed_id")
				&& x.getIntValue("Tcourse_id") == b.getIntValue("Tcourse_id") && x.getIntValue("Tenroll_state") != 5);
		if (e == null)
			return fail(404, "没有该课程的报名");
		if (e.getIntValue("Tenroll_state") != 0)
			return fail(409, "课程已支付，请联系客服取消报名");
		e.put("Tenroll_state", 5);
		return ok("取消报名成功", new JSONObject());
	}

	// ---- orders, vouchers, income, payment ----

	private JSONObject orderView(JSONObject o) {
		JSONObject v = (JSONObject) o.clone(), a = user(2, o.getIntValue("Torder_uid2")), h = user(1, o.getIntValue("Torder_uid1"));
		JSONObject s = one("skills", k -> k.getIntValue("Tskill_id") == o.getIntValue("Torder_skill"));
		v.put("Tbeemployed_name", a == null ? "" : a.getString("Tbeemployed_name"));
		v.put("Tbeemployed_img", a == null ? "" : a.getString("Tbeemployed_img"));
		v.put("Thirer_name", h == null ? "" : h.getString("Thirer_name"));
		v.put("Thirer_phone", h == null ? "" : h.getString("Thirer_phone"));
		v.put("Tskill_name", s == null ? "" : s.getString("Tskill_name"));
		return v;
	}

	/** Orders of one side (Torder_uid1 employer, Torder_uid2 aunt) in a state; state 0 means every state; the employer's state 1 means in progress (1 to 5). */
	private List<JSONObject> orders(String side, int id, int state) {
		return desc(all("orders", o -> o.getIntValue(side) == id && (state == 0 || o.getIntValue("Torder_state") == state
				|| state == 1 && side.equals("Torder_uid1") && o.getIntValue("Torder_state") < 6)), "Torder_time")
				.stream().map(this::orderView).collect(Collectors.toList());
	}

	private JSONObject makeOrder(JSONObject b) {
		if (user(1, b.getIntValue("Torder_uid1")) == null || user(2, b.getIntValue("Torder_uid2")) == null)
			return fail(404, "雇主或阿姨不存在");
		if (b.getIntValue("Torder_date") <= 0 || b.getIntValue("Torder_scycle") <= 0)
			return fail(400, "请选择到岗时间和服务周期");
		JSONObject o = (JSONObject) b.clone();
		o.remove("Torder_id");
		o.put("Torder_state", 1);
		o.put("Torder_time", now());
		add("orders", "Torder_id", o);
		o.put("Torder_num", "FE" + (10000000 + o.getIntValue("Torder_id")));
		return ok("订单提交成功", orderView(o));
	}

	private JSONObject operateOrder(JSONObject b) {
		JSONObject o = one("orders", x -> x.getIntValue("Torder_id") == b.getIntValue("Torder_id") && x.getIntValue("Torder_uid1") == b.getIntValue("User_id"));
		if (o == null)
			return fail(404, "订单不存在");
		if (b.getIntValue("Operation") != 7)
			return fail(400, "不支持的操作");
		if (o.getIntValue("Torder_state") != 1)
			return fail(409, "订单已支付或在处理中，请联系客服处理");
		o.put("Torder_state", 7);
		return ok("订单已取消", orderView(o));
	}

	private List<JSONObject> vrecords(int type, int uid) {
		return all("vrecords", r -> r.getIntValue("Tvrecord_type") == type && r.getIntValue("Tvrecord_uid") == uid && !r.getBooleanValue("Tvrecord_isuse")
				&& one("vouchers", v -> v.getIntValue("Tvoucher_id") == r.getIntValue("Tvoucher_id") && v.getLongValue("Tvoucher_etime") > now()) != null);
	}

	private JSONObject useVoucher(int type, int uid, int voucherId) {
		JSONObject r = vrecords(type, uid).stream().filter(x -> x.getIntValue("Tvoucher_id") == voucherId).findFirst().orElse(null);
		if (r == null)
			return fail(404, "优惠券不可用");
		r.put("Tvrecord_num", r.getIntValue("Tvrecord_num") - 1);
		if (r.getIntValue("Tvrecord_num") <= 0)
			r.put("Tvrecord_isuse", true);
		return ok("优惠券已使用", new JSONObject());
	}

	private List<JSONObject> gains(int type, int uid) {
		return all("gains", g -> g.getIntValue("Tgainrecord_type") == type && g.getIntValue("Tgainrecord_uid") == uid);
	}

	/** A Ping++-style charge for an order number (or a course enrolment code); the charge is unpaid. */
	private JSONObject charge(JSONObject b) {
		String no = b.getString("order_no"), channel = b.getString("channel");
		long amount = b.getLongValue("amount");
		JSONObject o = one("orders", x -> Objects.equals(x.getString("Torder_num"), no));
		JSONObject e = one("enrolls", x -> Objects.equals(x.getString("Tenroll_code"), no));
		if (o == null && e == null)
			return fail(404, "订单不存在");
		if (o != null ? o.getIntValue("Torder_state") != 1 : e.getIntValue("Tenroll_state") != 0)
			return fail(409, "该订单不是待支付状态");
		if (!java.util.Set.of("alipay", "wx", "upacp", "bfb", "jdpay_wap", "qpay").contains(String.valueOf(channel)))
			return fail(400, "不支持的支付渠道");
		long due = Math.round((o != null ? o.getDoubleValue("Torder_ptotal") : e.getDoubleValue("Tenroll_amount")) * 100);
		if (amount != due)
			return fail(400, "支付金额不符");
		JSONObject c = new JSONObject(), credential = new JSONObject();
		credential.put("object", "credential");
		// The credential holds only an empty object under the channel key, and paid stays false. A
		// charge from the Ping++ service carries channel-specific credential data, which its
		// client SDK needs to start the payment.
		credential.put(channel, new JSONObject());
		c.put("id", "ch_" + Long.toHexString(System.nanoTime()));
		c.put("object", "charge");
		c.put("created", now());
		c.put("livemode", false);
		c.put("paid", false);
		c.put("refunded", false);
		c.put("app", "app_stand_in");
		c.put("channel", channel);
		c.put("order_no", no);
		c.put("client_ip", "127.0.0.1");
		c.put("amount", amount);
		c.put("currency", "cny");
		c.put("subject", o != null ? "家政服务订单" : "培训课程报名");
		c.put("body", no);
		c.put("time_expire", now() + 3600);
		c.put("credential", credential);
		return ok("获取支付凭据成功", c);
	}

	// ---- helpers ----

	private JSONArray t(String table) {
		JSONArray a = db.getJSONArray(table);
		if (a == null)
			db.put(table, a = new JSONArray());
		return a;
	}

	private List<JSONObject> all(String table, Predicate<JSONObject> filter) {
		List<JSONObject> list = new ArrayList<>();
		for (int i = 0; i < t(table).size(); i++)
			if (filter.test(t(table).getJSONObject(i)))
				list.add(t(table).getJSONObject(i));
		return list;
	}

	private JSONObject one(String table, Predicate<JSONObject> filter) {
		List<JSONObject> list = all(table, filter);
		return list.isEmpty() ? null : list.get(0);
	}

	private JSONObject user(int role, int id) {
		return one(TABLE[role], u -> u.getIntValue(PREFIX[role] + "_id") == id);
	}

	private JSONObject byAccount(int role, String account) {
		String p = PREFIX[role];
		return account == null ? null : one(TABLE[role], u -> account.equals(u.getString(p + "_account")) || account.equals(u.getString(p + "_phone")));
	}

	private void add(String table, String idKey, JSONObject rec) {
		rec.put(idKey, all(table, x -> true).stream().mapToInt(x -> x.getIntValue(idKey)).max().orElse(0) + 1);
		t(table).add(rec);
	}

	/** A user record as answered: a copy without the password. */
	private JSONObject view(JSONObject u) {
		JSONObject v = (JSONObject) u.clone();
		v.keySet().removeIf(k -> k.endsWith("_pwd"));
		return v;
	}

	private static List<JSONObject> desc(List<JSONObject> list, String timeKey) {
		list.sort((x, y) -> Long.compare(y.getLongValue(timeKey), x.getLongValue(timeKey)));
		return list;
	}

	/** data.items of one page: pageNum from 0 with pageSize (POST bodies), or page from 1 with per_page (GET query). */
	private static JSONObject page(List<JSONObject> list, JSONObject b) {
		int size = b.containsKey("pageSize") ? b.getIntValue("pageSize") : b.containsKey("per_page") ? b.getIntValue("per_page") : list.size();
		int num = b.containsKey("pageNum") ? b.getIntValue("pageNum") : b.containsKey("page") ? b.getIntValue("page") - 1 : 0;
		int from = Math.min(list.size(), Math.max(0, num) * Math.max(0, size)), to = Math.min(list.size(), from + Math.max(0, size));
		JSONObject d = new JSONObject();
		d.put("items", new JSONArray(new ArrayList<Object>(list.subList(from, to))));
		d.put("total", list.size());
		return ok("获取成功", d);
	}

	private static JSONObject ok(String message, Object data) {
		JSONObject r = new JSONObject();
		r.put("success", true);
		r.put("resCode", 200);
		r.put("message", message);
		r.put("data", data);
		return r;
	}

	private static JSONObject fail(int code, String message) {
		JSONObject r = new JSONObject();
		r.put("success", false);
		r.put("resCode", code);
		r.put("message", message);
		r.put("data", new JSONObject());
		return r;
	}

	private static boolean isEmpty(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static boolean none(String filter) {
		return isEmpty(filter) || filter.equals("-1");
	}

	private static long now() {
		return System.currentTimeMillis() / 1000;
	}

	/** Seed times (keys ending in time/begin/end/date) under 100000 are days from server start. */
	private static void relativeTimes(Object o, long now) {
		if (o instanceof JSONArray)
			for (Object x : (JSONArray) o)
				relativeTimes(x, now);
		else if (o instanceof JSONObject)
			for (Map.Entry<String, Object> e : ((JSONObject) o).entrySet())
				if (e.getValue() instanceof Number && e.getKey().matches(".*(time|begin|end|date)") && Math.abs(((Number) e.getValue()).doubleValue()) < 100000)
					e.setValue(now + Math.round(((Number) e.getValue()).doubleValue() * 86400));
				else
					relativeTimes(e.getValue(), now);
	}
}
