/*
 * An MView page whose loadIndex is empty, so no content loads per index.
 */
package view;

final class MFixedView extends MView {
	@Override
	protected void loadIndex(final int pIndex) {
	
	}
}
