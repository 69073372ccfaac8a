package dataRepository.beans.macroTracking;

import java.util.List;

/**
 * The cell towers visible to the device at one moment; the list is null when none could be read.
 */
public class CellTowerInfo {
    private List<Cell> cellList;

    public List<Cell> getCellList() {
        return cellList;
    }

    public void setCellList(List<Cell> cellList) {
        this.cellList = cellList;
    }
}
