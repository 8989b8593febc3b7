package gui.comp;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import event.ChangeHandler;

/**
 * listener for text fields
 */
class TextChangeForwarder implements DocumentListener {
    /**
     * the owner
     */
    final SearchField owner;

    /**
     * the updater
     */
    final ChangeHandler listener;

    /**
     * creates a forwarder
     *
     * @param pField    said field
     * @param pListener said handler
     */
    TextChangeForwarder(SearchField pField, ChangeHandler pListener) {
        super();
        owner = pField;
        listener = pListener;
    }

    /**
     * gives the update to the listener
     *
     * @param pEvent the ev
     */
    @Override
    public void insertUpdate(DocumentEvent pEvent) {
        // The listener gets the whole current text, not just the changed part. setText calls,
        // including the placeholder set on focus loss, also reach it this way.
        listener.onChange(owner.getText(), pEvent);
    }

    /**
     * gives the update to the listener
     *
     * @param pEvent the ev
     */
    @Override
    public void removeUpdate(DocumentEvent pEvent) {
        // Removals are forwarded exactly like insertions; the event tells them apart.
        listener.onChange(owner.getText(), pEvent);
    }

    /**
     * gives the update to the listener
     *
     * @param pEvent the ev
     */
    @Override
    public void changedUpdate(DocumentEvent pEvent) {
        // Attribute changes are forwarded the same way, with the unchanged text.
        listener.onChange(owner.getText(), pEvent);
    }
}
