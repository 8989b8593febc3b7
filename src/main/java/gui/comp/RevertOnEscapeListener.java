package gui.comp;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import org.jetbrains.annotations.NotNull;

class RevertOnEscapeListener extends KeyAdapter {
    /**
     * the owner field
     */
    final SearchField owner;

    /**
     * creates a new escape listener
     *
     * @param pField the field
     */
    RevertOnEscapeListener(SearchField pField) {
        super();
        owner = pField;
    }

    /**
     * handles the keypress and if it's escape revert to saved text or ""
     *
     * @param pEvent the ev
     */
    @Override
    public void keyPressed(@NotNull KeyEvent pEvent) {
        if (pEvent.getKeyCode() == KeyEvent.VK_ESCAPE) {
            // savedText comes from focusGained; a saved placeholder reverts to empty text instead.
            owner.setText(owner.savedText.equals(owner.placeholder) ? "" : owner.savedText);

            // move focus to the parent
            owner.getParent().requestFocus();
        }
    }
}
