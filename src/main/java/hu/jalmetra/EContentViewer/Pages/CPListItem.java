package hu.jalmetra.EContentViewer.Pages;

/** The template of one list item: its content start. */
public class CPListItem extends ContentPage {
    public CPListItem(int id, String lang) {
        super(id, lang);
    }
}
