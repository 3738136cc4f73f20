/*
 * ClusterQueries: the native methods of OiClusterSysQueries, over the Windows cluster API.
 * A failed call throws OiilNativeException whose exception string names the call;
 * libExceptions.properties describes each as <exception string>Exception_desc.
 * Java strings are UTF-16, as WCHAR is.
 */
#ifdef _WIN32
#include <windows.h>
#endif
#include <clusapi.h>
#include <stdlib.h>
#include <string.h>
#include <jni.h>

#define NAME_LEN 256

static void throwNative(JNIEnv *env, const char *exceptionString)
{
  jclass exceptionClass = (*env)->FindClass(env, "oracle/sysman/oii/oiil/OiilNativeException");

  if (exceptionClass != NULL)
    (*env)->ThrowNew(env, exceptionClass, exceptionString);
}

/* A NUL-terminated copy of the Java string, NULL for null; the caller frees it. */
static WCHAR *wideCopy(JNIEnv *env, jstring text)
{
  jsize length;
  WCHAR *copy;

  if (text == NULL)
    return NULL;
  length = (*env)->GetStringLength(env, text);
  copy = malloc((length + 1) * sizeof(WCHAR));
  (*env)->GetStringRegion(env, text, 0, length, (jchar *)copy);
  copy[length] = 0;
  return copy;
}

/* The node's cluster state (NODE_CLUSTER_STATE). */
JNIEXPORT jint JNICALL
Java_OiClusterSysQueries_getClusterState(JNIEnv *env, jclass cls, jstring nodeName)
{
  DWORD state = ClusterStateNotInstalled;
  WCHAR *node = wideCopy(env, nodeName);
  DWORD rc = GetNodeClusterState(node, &state);

  free(node);
  if (rc != ERROR_SUCCESS)
    throwNative(env, "GetNodeClusterState");
  return (jint)state;
}

/* The names of the cluster's nodes that are up; the cluster is named by itself or a node. */
JNIEXPORT jobjectArray JNICALL
Java_OiClusterSysQueries_getActiveNodesbyCluster(JNIEnv *env, jobject self, jstring clusterName)
{
  WCHAR *name = wideCopy(env, clusterName);
  HCLUSTER cluster = OpenCluster(name);
  HCLUSENUM nodes = NULL;
  HNODE node;
  WCHAR nodeName[NAME_LEN];
  WCHAR *upNames = NULL;        /* count names of NAME_LEN WCHARs each */
  jsize *upLengths = NULL;
  jsize count = 0, i;
  DWORD index, type, length, rc;
  const char *failed = NULL;
  jobjectArray result = NULL;
  jstring upNode;

  free(name);
  if (cluster == NULL)
    failed = "OpenCluster";
  else if ((nodes = ClusterOpenEnum(cluster, CLUSTER_ENUM_NODE)) == NULL)
    failed = "ClusterOpenEnum";
  for (index = 0; failed == NULL; index++)
  {
    length = NAME_LEN;
    rc = ClusterEnum(nodes, index, &type, nodeName, &length);
    if (rc == ERROR_NO_MORE_ITEMS)
      break;
    if (rc != ERROR_SUCCESS)
      failed = "ClusterEnum";
    else if ((node = OpenClusterNode(cluster, nodeName)) == NULL)
      failed = "OpenClusterNode";
    else
    {
      if (GetClusterNodeState(node) == ClusterNodeUp)
      {
        upNames = realloc(upNames, (count + 1) * NAME_LEN * sizeof(WCHAR));
        upLengths = realloc(upLengths, (count + 1) * sizeof(jsize));
        memcpy(upNames + count * NAME_LEN, nodeName, NAME_LEN * sizeof(WCHAR));
        upLengths[count++] = (jsize)length;
      }
      CloseClusterNode(node);
    }
  }
  if (nodes != NULL)
    ClusterCloseEnum(nodes);
  if (cluster != NULL)
    CloseCluster(cluster);

  if (failed != NULL)
    throwNative(env, failed);
  else
  {
    result = (*env)->NewObjectArray(env, count, (*env)->FindClass(env, "java/lang/String"), NULL);
    for (i = 0; result != NULL && i < count; i++)
    {
      upNode = (*env)->NewString(env, (const jchar *)(upNames + i * NAME_LEN), upLengths[i]);
      (*env)->SetObjectArrayElement(env, result, i, upNode);
      (*env)->DeleteLocalRef(env, upNode);
    }
  }
  free(upNames);
  free(upLengths);
  return result;
}
