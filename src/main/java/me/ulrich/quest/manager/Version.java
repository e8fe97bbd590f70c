package me.ulrich.quest.manager;

/**
 * The name some callers use for {@link VersionComparator}.
 */
public class Version extends VersionComparator {

	public Version(String version) {
		super(version);
	}
}
