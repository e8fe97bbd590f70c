/*
 * Formats whole numbers with US thousands grouping through one shared NumberFormat instance.
 */
package me.ulrich.quest.util;

import java.text.NumberFormat;
import java.util.Locale;

public class NumberFormatter {

	/** Groups thousands: 1234 gives "1,234". Shared with QuestLogger.getFormatter(). */
	static final NumberFormat FORMAT = NumberFormat.getIntegerInstance(Locale.US);

	public static String format(int number) {
		return FORMAT.format(number);
	}
}
