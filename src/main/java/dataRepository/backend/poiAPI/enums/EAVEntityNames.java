/*
 * Lists seven entity name constants and adds no fields or methods.
 */
package dataRepository.backend.poiAPI.enums;

public enum EAVEntityNames {
  AssetMaster,
  StoreMaster,
  JobMaster,
  POI, DistaEntity, WallMaster, ShopMaster
}
