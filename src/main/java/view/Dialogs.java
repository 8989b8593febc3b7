package view;

import java.awt.Frame;

import org.jetbrains.annotations.NotNull;

import gui.comp.Button;
import gui.comp.TextArea;
import gui.pos.ComponentSpring;
import gui.window.WindowSize;

public class Dialogs
{
    @NotNull
    public static BaseDialog makeNote(Frame pParentFrame, @NotNull String pText)
    {
        return makeNote(pParentFrame, WindowSize.THREE, pText);
    }

    @NotNull
    public static BaseDialog makeNote(Frame pParentFrame, @NotNull WindowSize pWindowSize, @NotNull String pText)
    {
        return new BaseDialog(pParentFrame, pWindowSize)
        {
            @Override
            public void init(@NotNull final BaseDialog pView)
            {
                // The text is shown as given, with no lookup.
                new TextArea(ComponentSpring.ofSimple(pView, "||m,||m<60>")).setText2(pText);
                // The default button closes the note by disposing it.
                new Button(ComponentSpring.ofSimple(pView, "]]p,]]s"), e -> pView.dispose()).markDefault().setTitle2("ok");
            }
        }.setTitle2("note").visible();
    }

    /**
     * shows a note
     * @param pText  the text of the note
     * @param pPath  the path the note is known by, used as its name
     * @return the note dialog
     */
    @NotNull
    public static BaseDialog show(Frame pParentFrame, @NotNull String pText, @NotNull String pPath)
    {
        BaseDialog note = makeNote(pParentFrame, pText);
        // Replaces the name "note" set by setTitle2. This may run after the showing thread has
        // started.
        note.setName(pPath);
        return note;
    }
}
