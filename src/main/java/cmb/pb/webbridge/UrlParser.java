package cmb.pb.webbridge;

import java.util.Hashtable;

/**
 * A URL parser used to identify function name and url arguments of jscall.
 */
public final class UrlParser {
	
	// Tag used for debug
	private static String TAG = "WebViewFunc";

	/**
	 * Parse arguments from the input url.
	 * 
	 * @param queryStr Input url provided by h5.
	 * @return Hashtable containing arguments pairs.
	 */
	public static Hashtable parseQuery(String queryStr) {

		Hashtable tbl = new Hashtable();
		if (queryStr == null)
			return tbl;
		String decodeQueryStr = queryStr.trim();
		
		int index = decodeQueryStr.indexOf("?");
		if (index > 0)
			decodeQueryStr = decodeQueryStr.substring(index + 1);
		
		if (decodeQueryStr.startsWith("?") || decodeQueryStr.startsWith("&"))
			decodeQueryStr = decodeQueryStr.substring(1);
		
		String[] params = decodeQueryStr.split("&");
		for (int i = 0; i < params.length; i++) {
			
			params[i] = params[i].trim();
			int mark = params[i].indexOf("=");
			if (mark > 0) {
				String name = params[i].substring(0, mark);
				String value = "";
				if (mark <= params[i].length() - 1) {
					value = params[i].substring(mark + 1);
				}
				tbl.put(name, value);
			}
		}
		return tbl;
	}

	/**
	 * Return the url extracted as js function name.
	 * 
	 * @param url Input url provided by h5.
	 * @return The function name string.
	 */
	public static String extractFunctionName(String url) {
		
		if (url == null || (!isCmbScheme(url))) {
			return null;
		}

		final int CMBPREFIX_LENGTH = 13;

		String extractedName = "";
		extractedName = url.substring(CMBPREFIX_LENGTH);

		// Cut off the query part.
		int queryMark = extractedName.indexOf("?");
        if (queryMark > 0) {
            extractedName = extractedName.substring(0, queryMark);
        }

        // Take the part after the last slash.
		int separator = extractedName.lastIndexOf("/");
		
		if (queryMark > 0 && separator <= queryMark) {
			extractedName = extractedName.substring(separator + 1, queryMark);
		}
		
		return extractedName;
	}

	/**
	 * Determine whether the input string starts with the bridge prefix.
	 * 
	 * @param url The string to be judged.
	 * @return True if matching the prefix.
	 */
	public static boolean isCmbScheme(String url) {
		if (url.toLowerCase()
				.indexOf("".toLowerCase()) == 0) {
			return true;
		}
		return false;
	}
}
