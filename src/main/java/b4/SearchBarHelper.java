package b4;

import com.google.android.material.search.SearchBar;

public final class SearchBarHelper {
	public static void setHandwritingOffsets(SearchBar searchBar, float v, float h) {
		searchBar.setHandwritingBoundsOffsets(v, 0, h, 0);
	}

	public static void reset() {
	}
}
