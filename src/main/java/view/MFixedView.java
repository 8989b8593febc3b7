package view;

final class MFixedView extends LayeredView {
	@Override
	protected void loadIndex(final int pIndex) {
	
	}
}
