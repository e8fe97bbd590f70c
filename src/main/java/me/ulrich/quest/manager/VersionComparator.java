package me.ulrich.quest.manager;

/**
 * A dotted version compared part by part as numbers: "1.16" is above "1.9", and a missing part
 * counts as 0. Characters other than digits in a part are ignored.
 */
public class VersionComparator implements Comparable<VersionComparator> {

	private final int[] parts;

	public VersionComparator(String version) {
		String[] split = version.split("\\.");
		parts = new int[split.length];
		for (int i = 0; i < split.length; i++) {
			String digits = split[i].replaceAll("[^0-9]", "");
			parts[i] = digits.isEmpty() ? 0 : Integer.parseInt(digits);
		}
	}

	@Override
	public int compareTo(VersionComparator other) {
		for (int i = 0; i < Math.max(parts.length, other.parts.length); i++) {
			int a = i < parts.length ? parts[i] : 0;
			int b = i < other.parts.length ? other.parts[i] : 0;
			if (a != b) {
				return Integer.compare(a, b);
			}
		}
		return 0;
	}
}
