/*
 * Builds paginated Gui menus: chain rows, pageSize and title on a Paginated, then create passes
 * them to the Gui constructor, which makes an inventory of rows times nine slots.
 */
package me.ulrich.quest.libs.gui;

public class GuiFactory {

	public static Paginated paginated() {
		return new Paginated();
	}

	public static class Paginated {

		private int rows;
		private int pageSize;
		private String title;

		public Paginated rows(int rows) {
			this.rows = rows;
			return this;
		}

		public Paginated pageSize(int pageSize) {
			this.pageSize = pageSize;
			return this;
		}

		public Paginated title(String title) {
			this.title = title;
			return this;
		}

		public Gui create() {
			return new Gui(rows, pageSize, title);
		}
	}
}
