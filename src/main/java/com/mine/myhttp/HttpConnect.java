/*
 * Posts a request object's form body to HOST plus its path, reads the whole reply as JSON, copies
 * code and msg into the object, and parses only when code is 0.
 */
package com.mine.myhttp;

import org.json.JSONObject;

import java.net.URL;
import java.net.URLConnection;
import java.util.Scanner;

public class HttpConnect {

	public static String HOST = "http://127.0.0.1:8080/";

	public static void postStringRequest(Base_Abst abst) {
		try {
			URLConnection conn = new URL(HOST + abst.getUrl()).openConnection();
			conn.setDoOutput(true);
			conn.getOutputStream().write(abst.getParams().getBytes());
			// The \A delimiter makes next return the whole stream as one token.
			JSONObject json = new JSONObject(new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next());
			abst.code = json.getInt("code");
			abst.errMsg = json.optString("msg");
			if (abst.code == 0) {
				abst.parse(json);
			}
		} catch (Exception e) {
			// Any failure, such as no connection, a non-JSON body or a parse error, leaves code
			// -1, which JsonErroMsg shows as no network.
			abst.code = -1;
		}
	}
}
