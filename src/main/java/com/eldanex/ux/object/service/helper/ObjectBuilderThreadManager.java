/*
 * Builds DAMObject lists for a list of assets and, when threading is switched on in preferences,
 * splits the work across worker objects borrowed from a static pool. buildDAMObjects computes how
 * many workers are needed from the configured load per worker and borrows them under a lock. It
 * gives each worker a contiguous slice of the assets and a fresh ObjectBuilderProperties, then
 * merges their lists and properties into the caller's instance. The workers go back to the pool
 * before the first recorded exception is rethrown. When no workers are borrowed, ObjectBuilder
 * builds the whole list directly.
 */
package com.eldanex.ux.object.service.helper;

import com.eldanex.asset.Asset;
import com.eldanex.common.prefs.Preferences;
import com.eldanex.ux.common.service.helper.ServiceHelperContext;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.object.bean.DAMObject;
import com.eldanex.ux.object.exception.ObjectException;
import com.eldanex.ux.object.util.generated.ObjectDataTemplate;
import com.eldanex.ux.system.exception.SystemException;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class used to build list of DAMObject instances.
 * 
 *
 */
public class ObjectBuilderThreadManager {
	
	private static Log log = LogFactory.getLog(ObjectBuilderThreadManager.class);

	private static boolean threadingModeOn;
	private static int threadPoolSize;
	private static int threadLoad;
	/**
	 * Shared by every caller. buildDAMObjects takes and returns workers only while holding
	 * threadPoolLock.
	 */
	private static List<ObjectBuilderThread> threadPool;
	
	/**
	 * Holds one slice of input and its output. run stores either the built list or an empty list
	 * plus the caught exception, so a failed slice contributes no objects but its failure is still
	 * reported.
	 */
	protected static class ObjectBuilderThread extends Thread {
		private List<Asset> sdkAssetList;
		private ObjectDataTemplate template;
		private ObjectBuilderProperties properties;
		private ServiceHelperContext helperContext;
		
		private List<DAMObject> damObjectList;
		private Exception buildException;

		ObjectBuilderThread(){
			super();
		}
		
		public ServiceHelperContext getHelperContext() {
			return helperContext;
		}

		public void setHelperContext(ServiceHelperContext helperContext) {
			this.helperContext = helperContext;
		}

		public ObjectBuilderProperties getProperties() {
			return properties;
		}

		public void setProperties(ObjectBuilderProperties properties) {
			this.properties = properties;
		}

		public List<Asset> getSdkAssetList() {
			return sdkAssetList;
		}

		public void setSdkAssetList(List<Asset> sdkAssetList) {
			this.sdkAssetList = sdkAssetList;
		}

		public ObjectDataTemplate getTemplate() {
			return template;
		}

		public void setTemplate(ObjectDataTemplate template) {
			this.template = template;
		}

		public List<DAMObject> getDamObjectList() {
			return damObjectList;
		}

		public void setDamObjectList(List<DAMObject> damObjectList) {
			this.damObjectList = damObjectList;
		}

		@Override
		public void run() {
			try {
				this.setDamObjectList(ObjectBuilder.buildDAMObjects(this.getSdkAssetList(), this.getTemplate(), this.getProperties(), this.getHelperContext()));
			} catch (ObjectException ex) {
				this.setDamObjectList(new ArrayList<DAMObject>());
				log.error("Error retrieving assets", ex);
				this.buildException = ex;
			} catch (LoginException ex) {
				this.setDamObjectList(new ArrayList<DAMObject>());
				log.error("Invalid session while retrieving assets", ex);
				this.buildException = ex;
			} catch (SystemException ex) {
				this.setDamObjectList(new ArrayList<DAMObject>());
				log.error("Invalid date format while parsing date with locale", ex);
				this.buildException = ex;
			}
		}
	}
	
	/**
	 * A distinct object created with new, used only as the monitor guarding threadPool.
	 */
	private static final Integer threadPoolLock = new Integer(0);
	static {
		// Runs once, when the class initializes. Only the text TRUE, in any letter case, turns
		// threading on. The pool size and load lookups pass 50 and 25 as their defaults, and the
		// pool is filled with unstarted workers.
		String threadingOnFlag = Preferences.getPreference("UX", "OBJECTBUILDER", "THREADING_ON");
		
		if ("TRUE".equalsIgnoreCase(threadingOnFlag)) {
			int poolSize = Preferences.getIntPreference("UX", "OBJECTBUILDER", "THREAD_POOL_SIZE", 50);
			int load = Preferences.getIntPreference("UX", "OBJECTBUILDER", "THREAD_LOAD", 25);
			
			threadingModeOn = true;
			threadPoolSize = poolSize;
			threadLoad = load;
			
			threadPool = new ArrayList<ObjectBuilderThread>(threadPoolSize);
			for (int i = 0; i < threadPoolSize; i++) {
				threadPool.add(new ObjectBuilderThread());
			}
		} else {
			// With threading off, the pool is null and the load is 0.
			threadingModeOn = false;
			threadPoolSize = 0;
			threadLoad = 0;
			threadPool = null;
		}
	}
	
	/**
	 * Is threading enabled?
	 */
	public static boolean isThreadingRequested() {
		return threadingModeOn;
	}
	
	/**
	 * Creates DAMObject instances
	 * 
	 * @throws ObjectException
	 * @throws LoginException
	 * @throws SystemException
	 */
	public static List<DAMObject> buildDAMObjects(List<Asset> sdkAssetList,
			ObjectDataTemplate template,
			ObjectBuilderProperties properties,
			ServiceHelperContext helperContext)
	throws ObjectException, LoginException, SystemException {
		List<DAMObject> damObjectList = null;
		
		// determine number of threads needed
		int threadsNeeded = (sdkAssetList.size()/threadLoad) + ((sdkAssetList.size()%threadLoad>0) ? 1 : 0);
		
		// get thread from pool
		ArrayList<ObjectBuilderThread> threadList = new ArrayList<ObjectBuilderThread>();
		// threadsNeeded is a ceiling division: 60 assets at a load of 25 gives 2 + 1 = 3 workers,
		// and 50 assets gives exactly 2. Workers are taken from the end of the pool, never more
		// than it holds. None are taken when the pool holds one worker or none, which sends the
		// call to the direct build below.
		synchronized(threadPoolLock) {
			if (threadPool.size() > 1) {
				for (int i = 0; i < threadsNeeded && threadPool.size() > 0; i++) {
					threadList.add(threadPool.remove(threadPool.size()-1));
				}
				log.debug(threadList.size()+" threads removed from the thread pool.  Pool size = "+threadPool.size());
			}
		}

		if (threadList.size() > 0) {
			
			damObjectList = runObjectBuilderThreaded(threadList, sdkAssetList, template, properties, helperContext);
			// Only the first exception in worker order is kept. Each worker's field is cleared so
			// a pooled worker does not carry a stale exception into its next use.
			Exception buildException = null;
			for (ObjectBuilderThread thread : threadList) {
				if (buildException == null) {
					buildException = thread.buildException;
				}
				thread.buildException = null;
			}
			
			// return threads to pool
			synchronized(threadPoolLock) {
				// Workers are returned before any exception is thrown, so a failed build does not
				// shrink the pool.
				threadPool.addAll(threadList);
				log.debug(threadList.size()+" threads returned to the thread pool.  Pool size = "+threadPool.size());
			}
			if (buildException instanceof ObjectException) {
				throw (ObjectException) buildException;
			} else if (buildException instanceof LoginException) {
				throw (LoginException) buildException;
			} else if (buildException instanceof SystemException) {
				throw (SystemException) buildException;
			}
		} else {
			// Builds in the calling thread straight into the caller's properties instance.
			damObjectList = ObjectBuilder.buildDAMObjects(sdkAssetList, template, properties, helperContext);
		}
		
		return damObjectList;
	}

	/**
	 * Splits the sdkAssetList into one chunk per thread object and builds each chunk.
	 */
	protected static List<DAMObject> runObjectBuilderThreaded(ArrayList<ObjectBuilderThread> threadList, 
		List<Asset> sdkAssetList,
		ObjectDataTemplate template,
		ObjectBuilderProperties properties,
		ServiceHelperContext helperContext
	) {
		
		// distribute the assets across the threads
		int assetsPerThread = sdkAssetList.size() / threadList.size();
		// Example: 60 assets over 3 workers gives 20 each, as slices [0,20), [20,40) and [40,60);
		// with 61 assets the last slice becomes [40,61). subList returns views of sdkAssetList, so
		// that list must not be structurally changed while the slices are in use.
		for (int i = 0; i < threadList.size(); i++) {
			
			int startIndex = i * assetsPerThread;
			int endIndex;
			
			// send any leftovers to the last thread
			if (i == threadList.size() - 1) {
				endIndex = sdkAssetList.size();
			} else {
				endIndex = (i + 1) * assetsPerThread;
			}
			
			ObjectBuilderThread thread = threadList.get(i);
			
			/*
			 * Run in current thread to avoid unneccesary threading.
			 */
			thread.setSdkAssetList(sdkAssetList.subList(startIndex, endIndex));
			thread.setTemplate(template);
			// Each worker gets its own properties instance; mergeThreadResults folds these into
			// the caller's instance afterwards.
			thread.setProperties(new ObjectBuilderProperties());
			thread.setHelperContext(helperContext);
			// run is called directly, so the slices are built one after another in the calling
			// thread. The join loop below returns at once for workers that were never started.
			thread.run();
		}
		
		// wait for threads to finish
		for (ObjectBuilderThread thread : threadList) {
			try {
				thread.join();
			} catch (InterruptedException ex) {
				log.error("Thread Failure", ex);
			}
		}

		// combine results
		List<DAMObject> damObjectList = mergeThreadResults(threadList, properties);
		
		return damObjectList;
	}
	
	private static List<DAMObject> mergeThreadResults(
		ArrayList<ObjectBuilderThread> threadList,
		ObjectBuilderProperties properties) {
		
		List<DAMObject> damObjectList = new ArrayList<DAMObject>();
		
		for (ObjectBuilderThread thread : threadList) {
			// A null list is skipped, and that worker's properties are not merged either. run sets
			// a list on success and on each exception it catches.
			if (thread.getDamObjectList() != null) {
				damObjectList.addAll(thread.getDamObjectList());
				properties.combineProperties(thread.getProperties());
			} else {
				log.error("Thread faild to construct DAMObject list.");
			}
		}
		return damObjectList;
	}

	public static List<ObjectBuilderThread> getThreadPool() {
		return threadPool;
	}

	/**
	 * These protected setters change state shared by every later call to buildDAMObjects.
	 */
	protected static void setThreadPool(List<ObjectBuilderThread> pool) {
		threadPool = pool;
	}

	protected static int getThreadPoolSize() {
		return threadPoolSize;
	}

	protected static void setThreadPoolSize(int threadPoolSize) {
		ObjectBuilderThreadManager.threadPoolSize = threadPoolSize;
	}

	protected static int getThreadLoad() {
		return threadLoad;
	}

	protected static void setThreadLoad(int threadLoad) {
		ObjectBuilderThreadManager.threadLoad = threadLoad;
	}

	protected static boolean isThreadingModeOn() {
		return threadingModeOn;
	}

	protected static void setThreadingModeOn(boolean threadingModeOn) {
		ObjectBuilderThreadManager.threadingModeOn = threadingModeOn;
	}
	
}
