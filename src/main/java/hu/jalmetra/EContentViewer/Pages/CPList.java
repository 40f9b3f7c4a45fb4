package hu.jalmetra.EContentViewer.Pages;

/** A content page that lists items between its start and end. */
public class CPList extends ContentPage {
    public CPList(int id, String lang) {
        super(id, lang);
    }
}
