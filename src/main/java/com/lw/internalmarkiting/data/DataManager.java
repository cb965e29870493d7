package com.lw.internalmarkiting.data;

import com.lw.internalmarkiting.data.room.Repository;
import com.lw.internalmarkiting.data.webservices.WebService;

/**
 * The stored apps and the ad server behind one interface.
 */
public interface DataManager extends Repository, WebService {
}
