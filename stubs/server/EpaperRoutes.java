// Part of the backend stand-in (see StubServer): the e-paper endpoints (EpaperUrls and the bookcase
// literals in EpaperApi): bookcase, products per service, catalogues, submitted work.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static server.StubServer.fail;
import static server.StubServer.list;
import static server.StubServer.num;
import static server.StubServer.obj;
import static server.StubServer.ok;
import static server.StubServer.str;

final class EpaperRoutes {

	private EpaperRoutes() {
	}

	static void register(StubServer s) {
		s.route("/v5/service/select_epage_user_bookcase", EpaperRoutes::selectBookcase);
		s.route("/v5/service/set_epage_user_bookcase", EpaperRoutes::addToBookcase);
		s.route("/v5/service/del_epage_user_bookcase", EpaperRoutes::deleteFromBookcase);
		s.route("/v5/service/get_epage_product_by_serviceIds", EpaperRoutes::productsByServiceIds);
		s.route("/v1/agent/service_products", EpaperRoutes::serviceProducts);
		s.route("/v1/package/catalogues", EpaperRoutes::catalogues);
		s.route("/v1/package/catalogue_info", EpaperRoutes::catalogueInfo);
		s.route("/v2/epaperwork/user_works", EpaperRoutes::userWorks);
		s.route("/v1/epaperwork/set_read", EpaperRoutes::setRead);
		s.route("/v2/epaperwork/submit_work", EpaperRoutes::submitWork);
		s.route("/v5/epaperwork/submitWork", EpaperRoutes::submitWork);
		s.route("/v5/epaperwork/getWorkAnswers", EpaperRoutes::workAnswers);
		s.route("/caldario/*", EpaperRoutes::storedFile);
		s.route("/packages/*", EpaperRoutes::chapterZip);
		// a user's books on the shelf from the start: "bookcase": [{"packageId", "serviceId"}]
		for (JsonElement e : list(s.data, "users")) {
			StubServer.User u = s.users.get(e.getAsJsonObject().get("userId").getAsLong());
			for (JsonElement b : list(e.getAsJsonObject(), "bookcase")) {
				u.bookcase.add(b.getAsJsonObject());
			}
		}
	}

	/** One EpaperInfo: the product with the service it is sold under and whether it is on the shelf. */
	static Map<String, Object> bookJson(StubServer s, JsonObject p, int serviceId, boolean added) {
		JsonObject service = s.service(serviceId);
		return obj("packageId", str(p, "packageId"), "productId", str(p, "productId"),
				"productName", str(p, "productName"), "cover", str(p, "cover"), "isFree", num(p, "isFree"),
				"grade", num(p, "grade"), "bookIntro", str(p, "bookIntro"), "packageType", num(p, "packageType"),
				"period", num(p, "period"), "subjectId", num(p, "subjectId"),
				"server", obj("id", serviceId, "name", str(service, "name"), "logo", str(service, "logo"),
						"sign", num(service, "sign")),
				"added", added);
	}

	static boolean onShelf(StubServer.User u, JsonObject p) {
		if (u != null) {
			for (JsonObject b : u.bookcase) {
				if (str(b, "packageId").equals(str(p, "packageId"))) {
					return true;
				}
			}
		}
		return false;
	}

	static Set<Integer> serviceIds(JsonObject p) {
		Set<Integer> ids = new HashSet<Integer>();
		for (JsonElement e : list(p, "serviceIds")) {
			ids.add(e.getAsInt());
		}
		return ids;
	}

	/** BasePaging: page, pageCount, pageList (and product, which AddBookCallback reads). */
	static Map<String, Object> paging(List<Object> all, int page, int size) {
		page = Math.max(1, page);
		size = Math.max(1, size);
		int from = Math.min(all.size(), (page - 1) * size);
		List<Object> rows = new ArrayList<Object>(all.subList(from, Math.min(all.size(), from + size)));
		return obj("page", page, "pageCount", (all.size() + size - 1) / size, "pageList", rows, "product", rows);
	}

	static Object selectBookcase(Call c) {
		StubServer s = c.server;
		StubServer.User u = c.user();
		List<Object> books = new ArrayList<Object>();
		for (JsonObject b : u.bookcase) {
			JsonObject p = s.product(str(b, "packageId"));
			if (p != null) {
				books.add(bookJson(s, p, num(b, "serviceId"), true));
			}
		}
		return ok(obj("product", books));
	}

	/** productId may be the package id (what the app sends) or the product id. */
	static Object addToBookcase(Call c) {
		StubServer s = c.server;
		StubServer.User u = c.user();
		JsonObject p = s.product(c.param("productId"));
		if (p == null) {
			return fail(5001, "书本不存在");
		}
		int serviceId = c.intParam("serviceId", 0);
		if (!serviceIds(p).contains(serviceId)) {
			return fail(5002, "该书本不属于此服务");
		}
		if (!onShelf(u, p)) {
			JsonObject b = new JsonObject();
			b.addProperty("packageId", str(p, "packageId"));
			b.addProperty("serviceId", serviceId);
			u.bookcase.add(b);
		}
		return ok(1);
	}

	static Object deleteFromBookcase(Call c) {
		StubServer s = c.server;
		StubServer.User u = c.user();
		JsonObject p = s.product(c.param("productId"));
		if (p == null) {
			return fail(5001, "书本不存在");
		}
		for (Iterator<JsonObject> it = u.bookcase.iterator(); it.hasNext();) {
			if (str(it.next(), "packageId").equals(str(p, "packageId"))) {
				it.remove();
			}
		}
		return ok(1);
	}

	/** The products sold under any of the services in sIds (comma list). */
	static Object productsByServiceIds(Call c) {
		StubServer s = c.server;
		StubServer.User u = c.userOrNull();
		List<Object> all = new ArrayList<Object>();
		for (JsonElement e : list(s.data, "products")) {
			JsonObject p = e.getAsJsonObject();
			for (String id : c.param("sIds").split(",")) {
				int serviceId;
				try {
					serviceId = Integer.parseInt(id.trim());
				} catch (NumberFormatException ex) {
					continue;
				}
				if (serviceIds(p).contains(serviceId)) {
					all.add(bookJson(s, p, serviceId, onShelf(u, p)));
					break;
				}
			}
		}
		return ok(paging(all, c.intParam("pIndex", 1), c.intParam("psize", 30)));
	}

	static Object serviceProducts(Call c) {
		StubServer s = c.server;
		StubServer.User u = c.userOrNull();
		int serviceId = c.intParam("serviceId", 0);
		List<Object> all = new ArrayList<Object>();
		for (JsonElement e : list(s.data, "products")) {
			JsonObject p = e.getAsJsonObject();
			if (serviceIds(p).contains(serviceId)) {
				all.add(bookJson(s, p, serviceId, onShelf(u, p)));
			}
		}
		return ok(paging(all, c.intParam("page", 1), c.intParam("pageSize", 100)));
	}

	static JsonObject findNode(Iterable<JsonElement> nodes, String id) {
		for (JsonElement e : nodes) {
			JsonObject n = e.getAsJsonObject();
			if (str(n, "id").equals(id)) {
				return n;
			}
			JsonObject found = findNode(list(n, "children"), id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The catalogue tree of a package; with a cId, the children of that node. */
	static Object catalogues(Call c) {
		JsonObject p = c.server.product(c.param("packageId"));
		if (p == null) {
			return fail(5001, "书本不存在");
		}
		if (c.param("cId").isEmpty()) {
			return ok(list(p, "catalogues"));
		}
		JsonObject node = findNode(list(p, "catalogues"), c.param("cId"));
		if (node == null) {
			return fail(5001, "目录不存在");
		}
		return ok(list(node, "children"));
	}

	static Object catalogueInfo(Call c) {
		JsonObject p = c.server.product(c.param("packageId"));
		JsonObject node = p == null ? null : findNode(list(p, "catalogues"), c.param("cId"));
		if (node == null) {
			return fail(5001, "目录不存在");
		}
		return ok(obj("packageId", str(p, "packageId"), "packageName", str(p, "productName"),
				"packageCover", str(p, "cover"), "cId", str(node, "id"), "cName", str(node, "name"),
				"codeName", str(node, "name"), "url", "", "downLoadUrl", str(node, "downLoadUrl"),
				"fileSize", str(node, "fileSize")));
	}

	/**
	 * The works of the user's classes (data.json "works"), newest first,
	 * as BasePaging of MyWork; each item carries the user's submissions of it: their count, best
	 * score, and the latest doWorkId and answer package (before any: doWorkId "0", no package).
	 */
	static Object userWorks(Call c) {
		StubServer s = c.server;
		StubServer.User u = c.user();
		List<JsonObject> works = new ArrayList<JsonObject>();
		for (JsonElement e : list(s.data, "works")) {
			if (u.classIds.contains(e.getAsJsonObject().get("classId").getAsLong())) {
				works.add(e.getAsJsonObject());
			}
		}
		works.sort((a, b) -> Long.compare(b.get("publishDate").getAsLong(), a.get("publishDate").getAsLong()));
		List<Object> all = new ArrayList<Object>();
		for (JsonObject w : works) {
			JsonObject work = w.deepCopy();
			work.addProperty("classId", str(w, "classId"));
			for (JsonElement e : list(work, "workContents")) {
				JsonObject item = e.getAsJsonObject();
				int count = 0;
				float best = 0;
				item.addProperty("doWorkId", "0");
				item.addProperty("doWorkPackageUrl", "");
				for (JsonObject a : u.submissions) {
					if (str(a, "workId").equals(str(w, "workId")) && str(a, "versionId").equals(str(item, "versionId"))
							&& str(a, "parentVersionId").equals(str(item, "parentVersionId"))) {
						count++;
						best = Math.max(best, a.has("actualScore") ? a.get("actualScore").getAsFloat() : 0);
						item.addProperty("doWorkId", str(a, "doWorkId"));
						item.addProperty("doWorkPackageUrl", str(a, "doWorkPackageUrl"));
					}
				}
				item.addProperty("submitCount", count);
				item.addProperty("actualScore", best);
			}
			all.add(work);
		}
		return ok(paging(all, c.intParam("page", 1), c.intParam("pageSize", 10)));
	}

	static Object setRead(Call c) {
		StubServer.User u = c.user();
		int n = 0;
		for (String id : c.param("workIds").split(",")) {
			if (!id.trim().isEmpty() && u.readWorkIds.add(id.trim())) {
				n++;
			}
		}
		return ok(n);
	}

	/** Stores a submitted answer (the Answer JSON body); answers its doWorkId. */
	static Object submitWork(Call c) {
		StubServer s = c.server;
		StubServer.User u = c.user();
		JsonElement body;
		try {
			body = JsonParser.parseString(c.body);
		} catch (RuntimeException e) {
			return fail(10001, "提交内容不是有效的JSON");
		}
		if (!body.isJsonObject()) {
			return fail(10001, "提交内容不是有效的JSON");
		}
		JsonObject work = body.getAsJsonObject();
		JsonElement answers = work.get("workAnswers");
		if (answers != null && answers.isJsonPrimitive()) {
			try {
				work.add("workAnswers", JsonParser.parseString(answers.getAsString()));
			} catch (RuntimeException ignored) {
			}
		}
		// a work submitted again under its doWorkId replaces the earlier answer
		String doWorkId = str(work, "doWorkId");
		if (doWorkId.isEmpty()) {
			doWorkId = String.valueOf(s.nextId++);
			work.addProperty("doWorkId", doWorkId);
		}
		u.submissions.remove(MeRoutes.submission(u, doWorkId));
		work.addProperty("submitStatus", 101);
		work.addProperty("createTime", System.currentTimeMillis() / 1000);
		u.submissions.add(work);
		return ok(doWorkId);
	}

	static Object workAnswers(Call c) {
		StubServer.User u = c.user();
		JsonObject w = MeRoutes.submission(u, c.param("doWorkId"));
		if (w == null) {
			return fail(5001, "作业不存在");
		}
		JsonElement answers = w.get("workAnswers");
		return ok(answers != null && answers.isJsonArray() ? answers : new ArrayList<Object>());
	}

	/** The storage host (OssUploadManager): a PUT stores the body under its path, a GET gives it back. */
	static Object storedFile(Call c) {
		if ("PUT".equalsIgnoreCase(c.method)) {
			c.server.storedFiles.put(c.path, c.bytes);
			return ok(c.path);
		}
		return c.server.storedFiles.get(c.path);
	}

	/** While set, a file answer stops after its first half until released (see holdDownloads). */
	static volatile CountDownLatch hold;

	static void holdDownloads(boolean on) {
		CountDownLatch h = hold;
		hold = on ? new CountDownLatch(1) : null;
		if (h != null) {
			h.countDown();
		}
	}

	/** Writes a file answer; while downloads are held, the second half waits for the release. */
	static void sendFile(OutputStream out, byte[] bytes) throws IOException {
		CountDownLatch h = hold;
		int half = h == null ? bytes.length : bytes.length / 2;
		out.write(bytes, 0, half);
		out.flush();
		if (h != null) {
			try {
				h.await(60, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			out.write(bytes, half, bytes.length - half);
		}
	}

	/**
	 * A chapter's package, catalogue_<book>_<chapter>.zip, built from the chapter's "modules" in
	 * data.json: catalogue_<book>_<chapter>/main.json, its lesson list (List of Module) and one
	 * resource file per module item. A chapter without modules has no package (404).
	 */
	static Object chapterZip(Call c) {
		String name = c.path.substring(c.path.lastIndexOf('/') + 1);
		if (!name.startsWith("catalogue_") || !name.endsWith(".zip")) {
			return null;
		}
		String[] ids = name.substring("catalogue_".length(), name.length() - 4).split("_");
		JsonObject p = ids.length == 2 ? c.server.product(ids[0]) : null;
		JsonObject node = p == null ? null : findNode(list(p, "catalogues"), ids[1]);
		if (node == null || list(node, "modules").size() == 0) {
			return null;
		}
		String dir = "catalogue_" + ids[0] + "_" + ids[1];
		List<Object> modules = new ArrayList<Object>();
		List<Object> qrItems = new ArrayList<Object>(); // every resource, as a QR code's detail lists it
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			for (JsonElement e : list(node, "modules")) {
				JsonObject m = e.getAsJsonObject();
				List<Object> items = new ArrayList<Object>();
				for (JsonElement r : list(m, "resources")) {
					JsonObject res = r.getAsJsonObject();
					String file = dir + "/" + str(res, "versionId") + ".json";
					items.add(obj("resourceName", str(res, "resourceName"), "resourceFile", file,
							"resourceType", str(res, "resourceType"), "versionId", str(res, "versionId"),
							"parentVersionId", ids[1]));
					qrItems.add(obj("moduleId", num(m, "moduleId"), "resourceName", str(res, "resourceName"),
							"versionId", str(res, "versionId"), "parentVersion", ids[1], "resourceType", str(res, "resourceType"),
							"resourceFile", file, "refAnswerFile", ""));
					List<Object> content = new ArrayList<Object>();
					boolean sentences = "992a5055-e9d0-453f-ab40-666b4d7030bb".equals(str(res, "resourceType"));
					for (JsonElement w : list(res, "words")) {
						String id = str(res, "versionId") + "_" + content.size();
						String audio = dir + "/audio/" + id + ".wav"; // the model reading (a short tone)
						put(zip, audio, SpeechScoring.wav(0.3));
						// listening (module 30, TheHearingActivity) plays wordFile from the audio folder beside base/
						String wordFile = num(m, "moduleId") == 30 ? "../base/packages/" + audio : audio;
						content.add(sentences ? obj("versionId", id, "name", w.getAsString(), "audioUrl", audio)
								: obj("wId", id, "words", w.getAsString(), "pretations", "", "wordFile", wordFile));
					}
					for (JsonElement f : list(res, "media")) { // the exam's audio files (short tones)
						put(zip, f.getAsString(), SpeechScoring.wav(0.3));
					}
					// a listen-and-speak exam (ListenspeakExam) is written as data.json gives it; read-aloud and listening as a plain list
					Object body = res.has("exam") ? res.get("exam") : num(m, "moduleId") == 10 || num(m, "moduleId") == 30 ? content : obj("items", content);
					put(zip, file, c.server.gson.toJson(body));
				}
				modules.add(obj("moduleInfo", obj("moduleId", num(m, "moduleId"), "moduleName", str(m, "moduleName"),
						"cId", ids[1]), "resourceList", items));
			}
			put(zip, dir + "/lesson.json", c.server.gson.toJson(modules));
			// the QR codes printed for this chapter (data.json scan.qrResources), type 9 = a resource's code
			List<Object> codes = new ArrayList<Object>();
			for (JsonElement e : list(ScanRoutes.scan(c.server), "qrResources")) {
				JsonObject qr = e.getAsJsonObject();
				if (str(qr, "packageId").equals(ids[0]) && str(qr, "cId").equals(ids[1])) {
					codes.add(obj("url", str(qr, "url"), "codeName", str(qr, "codeName"), "type", 9, "resourceList", qrItems));
				}
			}
			put(zip, dir + "/qrcode.json", c.server.gson.toJson(codes));
			// catalogueFile and workTask: the lesson list too, where the homework, message and scan screens read it
			put(zip, dir + "/main.json", c.server.gson.toJson(obj("catalogueFile", dir + "/lesson.json", "jsonVersion", "1.0",
					"newLesson", dir + "/lesson.json", "oldLesson", "", "qrCodeFile", dir + "/qrcode.json", "workTask", dir + "/lesson.json")));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return bytes.toByteArray();
	}

	static void put(ZipOutputStream zip, String name, String text) throws IOException {
		put(zip, name, text.getBytes(StandardCharsets.UTF_8));
	}

	static void put(ZipOutputStream zip, String name, byte[] bytes) throws IOException {
		ZipEntry e = new ZipEntry(name);
		e.setTime(0); // the same bytes each time: a download carried on from an offset fits
		zip.putNextEntry(e);
		zip.write(bytes);
		zip.closeEntry();
	}
}
