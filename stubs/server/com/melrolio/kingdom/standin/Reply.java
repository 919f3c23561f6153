package com.melrolio.kingdom.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in game server (not the real one): a reply's code and payload lines, written as the
 * client's RequestHelper reads them (responseId, code, payload; every line ends with CRLF).
 */
public class Reply {
	public final int code;
	public final List<String> lines = new ArrayList<String>();

	private Reply(int code, Object... lines) {
		this.code = code;
		add(lines);
	}

	public static Reply ok(Object... lines) {
		return new Reply(0, lines);
	}

	/** An error code; code 2 carries the server's own text as its one line. */
	public static Reply error(int code, Object... lines) {
		return new Reply(code, lines);
	}

	public Reply add(Object... more) {
		for (Object o : more) {
			lines.add(String.valueOf(o));
		}
		return this;
	}

	public Reply addAll(List<?> more) {
		return add(more.toArray());
	}

	String render(String responseId) {
		StringBuilder sb = new StringBuilder();
		sb.append(responseId).append("\r\n").append(code).append("\r\n");
		for (String line : lines) {
			sb.append(line).append("\r\n");
		}
		return sb.toString();
	}

	@Override
	public String toString() {
		return code + " " + Arrays.toString(lines.toArray());
	}
}
