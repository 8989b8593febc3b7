package app.schematics;

import annotations.NotNull;
import app.data.DataMap;

public interface Storable {

    @NotNull DataMap serialize();
}
