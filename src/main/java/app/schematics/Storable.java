/*
 * Contract for objects that write their state into a DataMap.
 */
package app.schematics;

import org.jetbrains.annotations.NotNull;
import app.data.DataMap;

public interface Storable {

    @NotNull DataMap serialize();
}
