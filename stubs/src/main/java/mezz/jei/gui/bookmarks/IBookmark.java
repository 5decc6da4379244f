// Stand-in for JEI 19: IBookmark.
package mezz.jei.gui.bookmarks;

public interface IBookmark {
}
