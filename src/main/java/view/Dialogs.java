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
                new TextArea(ComponentSpring.ofSimple(pView, "||m,||m<60>")).text(pText);
                new Button(ComponentSpring.ofSimple(pView, "]]p,]]s"), e -> pView.dispose()).withDefaults().title("ok");
            }
        }.title("note").visible();
    }
}
