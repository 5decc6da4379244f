// Stand-in for JEI 19: BookmarkList.
package mezz.jei.gui.bookmarks;

public class BookmarkList {
}
