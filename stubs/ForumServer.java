/*
 * Serves JSON on localhost from a file read once: /forum/loading gives its first line and
 * blockname lines; /forum/index gives subject lines, sorted descending by the posted order field,
 * three a page.
 */
package stubs;

import com.sun.net.httpserver.*;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Collectors;

/** Stand-in for the forum's server: serves the title, hot sections and threads of a data file, 3 threads a page. */
public class ForumServer {

	public static void main(String[] args) throws IOException {
		start(8080, Paths.get("stubs/forum.txt"));
	}

	public static HttpServer start(int port, Path data) throws IOException {
		List<String> lines = Files.readAllLines(data);
		List<String> threads = lines.stream().filter(l -> l.contains("subject")).collect(Collectors.toList());
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/forum/loading", ex -> answer(ex, "{\"code\":0,\"forum_top_text\":\"" + lines.get(0) + "\",\"blocklist\":["
				+ lines.stream().filter(l -> l.contains("blockname")).collect(Collectors.joining(",")) + "]}"));
		server.createContext("/forum/index", ex -> {
			String form = new Scanner(ex.getRequestBody()).nextLine() + "&";
			String order = form.replaceAll(".*order=(.*?)&.*", "$1");
			int from = Integer.parseInt(form.replaceAll(".*page=(.*?)&.*", "$1")) * 3 - 3;
			answer(ex, "{\"code\":0,\"next\":" + (threads.size() > from + 3) + ",\"list\":[" + threads.stream()
					.sorted(Comparator.comparing(l -> -Long.parseLong(l.replaceAll(".*\"" + order + "\":(\\d+).*", "$1"))))
					.skip(from).limit(3).collect(Collectors.joining(",")) + "]}");
		});
		server.start();
		return server;
	}

	static void answer(HttpExchange ex, String json) throws IOException {
		ex.sendResponseHeaders(200, 0);
		ex.getResponseBody().write(json.getBytes("UTF-8"));
		ex.close();
	}
}
