/*
 * Builds an about screen that shows an optional centered logo, then the application name, version
 * and about text, all picked by TimeTracker.language. Its one back command returns the display to
 * the project list.
 */
package de.quatevio.timetracker;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;

public class AboutForm extends Form implements CommandListener {
    private final boolean debug = false;
    private TimeTracker timeTracker;
    private final Command backCommand;
    private final StringItem infoItem;
    private ImageItem logoItem;

    public AboutForm(TimeTracker timeTracker) {
        super(UiStrings.aboutLabels[TimeTracker.language]);
        this.timeTracker = timeTracker;
        try {
            // Image.createImage throws IOException when the resource cannot be loaded, so logoItem
            // stays null.
            logoItem = new ImageItem(null, Image.createImage("/de/quatevio/timetracker/tt.png"), ImageItem.LAYOUT_CENTER, null);
        }
        catch (IOException ioe) {
            // The logo is optional; a missing image resource is ignored.
        }

        infoItem = new StringItem(null, 
            "\n        " + UiStrings.appNames[TimeTracker.language] + " " + TimeTracker.VERSION + 
                "\n\n" + UiStrings.aboutTexts[TimeTracker.language]
        );
        backCommand = new Command(UiStrings.backLabels[TimeTracker.language], Command.BACK, 1);
        addCommand(backCommand);
        // Appending only a loaded logo keeps the form usable without the image, with infoItem as
        // its first item.
        if (logoItem != null) append(logoItem);
        append(infoItem);
        setCommandListener(this);
    }

    /**
     * The command argument is ignored; backCommand is the only command added, so any action
     * returns to timeTracker.projectList.
     */
    public void commandAction(Command c, Displayable d) {
        timeTracker.show(timeTracker.projectList);
    }
}
