package com.melrolio.kingdom.data;

/**
 * One letter of the mailbox (reply 998). type 0, 1 and 5 are normal letters, 2 war reports, and
 * other values hunt and scout reports; status 1 means read. content is filled when the letter is
 * opened (reply 997).
 */
public class Letter {
	public int id, type, status;
	public String from, subject, date;
	public String content;

	public Letter(int id, int type, int status, String from, String subject, String date) {
		this.id = id;
		this.type = type;
		this.status = status;
		this.from = from;
		this.subject = subject;
		this.date = date;
	}
}
