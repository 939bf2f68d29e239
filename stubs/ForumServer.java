package stubs;

import com.sun.net.httpserver.*;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Stand-in for the forum's server, which can't be had here: serves the loading data and the thread index
 * (order=dateline|lastpost, page; 3 threads a page, newest first) from tab-separated rows, forum_top_text first.
 * Run from the project's folder: java stubs/ForumServer.java [port, 8080 by default]
 */
public class ForumServer {

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, Paths.get("stubs/forum.txt"));
	}

	public static HttpServer start(int port, Path data) throws IOException {
		List<String[]> rows = Files.readAllLines(data).stream().map(l -> l.split("\t")).collect(Collectors.toList());
		List<String[]> threads = rows.stream().filter(r -> r[0].equals("thread")).collect(Collectors.toList());
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/forum/loading", ex -> answer(ex, "{\"code\":0,\"forum_top_text\":\"" + rows.get(0)[1] + "\",\"blocklist\":["
				+ json(rows.stream().filter(r -> r[0].equals("block")), "target_id", "blockname") + "]}"));
		server.createContext("/forum/index", ex -> {
			String form = new Scanner(ex.getRequestBody()).nextLine() + "&";
			String order = form.replaceAll(".*order=(.*?)&.*", "$1");
			int column = Arrays.asList("dateline", "lastpost").indexOf(order) + 3;
			int from = Integer.parseInt(form.replaceAll(".*page=(.*?)&.*", "$1")) * 3 - 3;
			answer(ex, column < 3 ? "{\"code\":1,\"msg\":\"unknown order " + order + "\"}"
					: "{\"code\":0,\"next\":" + (threads.size() > from + 3) + ",\"list\":[" + json(threads.stream()
					.sorted(Comparator.comparing(r -> -Long.parseLong(r[column]))).skip(from).limit(3), "subject", "author") + "]}");
		});
		server.start();
		return server;
	}

	static String json(Stream<String[]> rows, String first, String second) {
		return rows.map(r -> "{\"" + first + "\":\"" + r[1] + "\",\"" + second + "\":\"" + r[2] + "\"}").collect(Collectors.joining(","));
	}

	static void answer(HttpExchange ex, String json) throws IOException {
		byte[] body = json.getBytes("UTF-8");
		ex.sendResponseHeaders(200, body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}
}
