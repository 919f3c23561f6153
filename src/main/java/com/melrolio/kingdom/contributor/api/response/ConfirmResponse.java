package com.melrolio.kingdom.contributor.api.response;

import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.data.Letter;

/**
 * One opened letter (997): code 0 when the server found it, then the letter with its content
 * and the greeting and footer lines that close it.
 */
public class ConfirmResponse extends Response {
	public String text;
	public Letter letter;
	public String greeting;
	public String footer;
}
