// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
	BLUE('9'), GOLD('6'), GRAY('7'), GREEN('a'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		// Only lowercase codes are converted here, while Bukkit converts uppercase ones too.
		return text.replaceAll(altColorChar + "(?=[0-9a-fk-or])", "\u00A7");
	}

	public static String stripColor(String text) {
		return text.replaceAll("\u00A7.", "");
	}
}
