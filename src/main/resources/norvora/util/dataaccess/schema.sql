-- The workflow schema: one table per entity, its columns the fields of the entity's Dtls struct
-- in declaration order. Run statement by statement (each ends with ';' at the end of a line) when
-- a connection to a database is first made; every statement leaves an existing table alone.
-- Types: long BIGINT, int INTEGER, byte SMALLINT, boolean CHAR(1) holding '1'/'0', DateTime
-- TIMESTAMP (the zero date time is NULL), String VARCHAR (an empty string is NULL), long texts CLOB.
-- A key with a string part is a UNIQUE NULLS NOT DISTINCT constraint, so that an empty string
-- (stored as NULL) is a key value like any other.

CREATE TABLE IF NOT EXISTS ActivityInstance (
  activityInstanceID BIGINT,
  activityID BIGINT,
  status VARCHAR,
  iterationID BIGINT,
  processInstanceID BIGINT,
  taskID BIGINT,
  category VARCHAR,
  startDateTime TIMESTAMP,
  endDateTime TIMESTAMP,
  CONSTRAINT ActivityInstance_PK PRIMARY KEY (activityInstanceID)
);

CREATE TABLE IF NOT EXISTS ActivityOccurrence (
  occurrenceCount INTEGER,
  activityInstanceID BIGINT,
  CONSTRAINT ActivityOccurrence_PK PRIMARY KEY (activityInstanceID)
);

CREATE TABLE IF NOT EXISTS BPOMethodLibrary (
  methodID BIGINT,
  interfaceName VARCHAR,
  methodName VARCHAR,
  category VARCHAR,
  type VARCHAR,
  comments VARCHAR,
  versionNo INTEGER,
  CONSTRAINT BPOMethodLibrary_PK PRIMARY KEY (methodID)
);

CREATE TABLE IF NOT EXISTS EventWait (
  eventWaitID BIGINT,
  activityInstanceID BIGINT,
  eventClass VARCHAR,
  eventType VARCHAR,
  eventMatchData BIGINT,
  CONSTRAINT EventWait_PK PRIMARY KEY (eventWaitID)
);

CREATE TABLE IF NOT EXISTS FailedMessage (
  failedMessageID BIGINT,
  processInstanceID BIGINT,
  messageType VARCHAR,
  failureTime TIMESTAMP,
  retryCount INTEGER,
  activityInstanceID BIGINT,
  iterationID BIGINT,
  messageStatus VARCHAR,
  resolvedTime TIMESTAMP,
  CONSTRAINT FailedMessage_PK PRIMARY KEY (failedMessageID)
);

CREATE TABLE IF NOT EXISTS FailedMessageException (
  failedMessageID BIGINT,
  exceptionMessage CLOB,
  CONSTRAINT FailedMessageException_PK PRIMARY KEY (failedMessageID)
);

CREATE TABLE IF NOT EXISTS Iteration (
  iterationID BIGINT,
  loopActivityInstID BIGINT,
  iterationCount INTEGER,
  startDateTime TIMESTAMP,
  endDateTime TIMESTAMP,
  processInstanceID BIGINT,
  CONSTRAINT Iteration_PK PRIMARY KEY (iterationID)
);

CREATE TABLE IF NOT EXISTS JoinInstance (
  joinInstanceID BIGINT,
  processInstanceID BIGINT,
  joinMetaID BIGINT,
  waitCount INTEGER,
  CONSTRAINT JoinInstance_PK PRIMARY KEY (joinInstanceID)
);

CREATE TABLE IF NOT EXISTS MatchedEvtArchive (
  eventWaitID BIGINT,
  activityInstanceID BIGINT,
  eventClass VARCHAR,
  eventType VARCHAR,
  eventMatchData BIGINT,
  eventOutputData BIGINT,
  eventRaisedBy VARCHAR,
  archiveTime TIMESTAMP,
  CONSTRAINT MatchedEvtArchive_PK PRIMARY KEY (eventWaitID)
);

CREATE TABLE IF NOT EXISTS ProcEnactEvtData (
  procEvtMappingID BIGINT,
  procStartEventID BIGINT,
  eventField VARCHAR,
  wdoAttribute VARCHAR,
  CONSTRAINT ProcEnactEvtData_PK PRIMARY KEY (procEvtMappingID)
);

CREATE TABLE IF NOT EXISTS ProcEnactmentEvt (
  procStartEventID BIGINT,
  eventClass VARCHAR,
  eventType VARCHAR,
  processToStart VARCHAR,
  enabled CHAR(1),
  CONSTRAINT ProcEnactmentEvt_PK PRIMARY KEY (procStartEventID)
);

CREATE TABLE IF NOT EXISTS ProcInstOverflow (
  processInstanceID BIGINT,
  wdoName VARCHAR,
  sequenceNo INTEGER,
  wdoSnapshot VARCHAR,
  CONSTRAINT ProcInstOverflow_PK UNIQUE NULLS NOT DISTINCT (processInstanceID, wdoName, sequenceNo)
);

CREATE TABLE IF NOT EXISTS ProcInstWDOData (
  processInstanceID BIGINT,
  wdoName VARCHAR,
  isContextWDO CHAR(1),
  wdoSnapshot VARCHAR,
  overflowInd CHAR(1),
  versionNo INTEGER,
  CONSTRAINT ProcInstWDOData_PK UNIQUE NULLS NOT DISTINCT (processInstanceID, wdoName)
);

CREATE TABLE IF NOT EXISTS ProcessDefinition (
  processID BIGINT,
  processVersion INTEGER,
  processName VARCHAR,
  category VARCHAR,
  released CHAR(1),
  definition CLOB,
  creationTime TIMESTAMP,
  createdByUsername VARCHAR,
  versionNo INTEGER,
  CONSTRAINT ProcessDefinition_PK PRIMARY KEY (processID, processVersion)
);

CREATE TABLE IF NOT EXISTS ProcessDefinitionTranslation (
  processName VARCHAR,
  processVersion INTEGER,
  type VARCHAR,
  localeIdentifier VARCHAR,
  localizedText VARCHAR,
  versionNo INTEGER,
  CONSTRAINT ProcessDefinitionTranslation_PK UNIQUE NULLS NOT DISTINCT (processName, processVersion, type, localeIdentifier)
);

CREATE TABLE IF NOT EXISTS ProcessInstance (
  processInstanceID BIGINT,
  processID BIGINT,
  processVersion INTEGER,
  processType VARCHAR,
  status VARCHAR,
  synchronousMode CHAR(1),
  parentActInstID BIGINT,
  startDateTime TIMESTAMP,
  endDateTime TIMESTAMP,
  CONSTRAINT ProcessInstance_PK PRIMARY KEY (processInstanceID)
);

CREATE TABLE IF NOT EXISTS SuspendedActivity (
  activityInstanceID BIGINT,
  processInstanceID BIGINT,
  processID BIGINT,
  processVersion INTEGER,
  activityID BIGINT,
  iterationID BIGINT,
  CONSTRAINT SuspendedActivity_PK PRIMARY KEY (activityInstanceID, processInstanceID)
);

CREATE TABLE IF NOT EXISTS TransitionInstance (
  transitionInstID BIGINT,
  transitionID BIGINT,
  processInstanceID BIGINT,
  fromActivityID BIGINT,
  toActivityID BIGINT,
  vote CHAR(1),
  iterationID BIGINT,
  CONSTRAINT TransitionInstance_PK PRIMARY KEY (transitionInstID)
);

CREATE TABLE IF NOT EXISTS WDOTemplateLibrary (
  wdoID BIGINT,
  name VARCHAR,
  category VARCHAR,
  definition CLOB,
  versionNo INTEGER,
  CONSTRAINT WDOTemplateLibrary_PK PRIMARY KEY (wdoID)
);

CREATE TABLE IF NOT EXISTS BizObjAssociation (
  bizObjAssocID BIGINT,
  taskID BIGINT,
  bizObjectType VARCHAR,
  bizObjectID BIGINT,
  CONSTRAINT BizObjAssociation_PK PRIMARY KEY (bizObjAssocID)
);

CREATE TABLE IF NOT EXISTS Reminders (
  deliveryDate TIMESTAMP,
  reminderID INTEGER,
  activityInstanceID BIGINT,
  CONSTRAINT Reminders_PK PRIMARY KEY (reminderID, activityInstanceID)
);

CREATE TABLE IF NOT EXISTS Task (
  taskID BIGINT,
  wdoSnapshot VARCHAR,
  creationTime TIMESTAMP,
  assignedDateTime TIMESTAMP,
  totalTimeWorked INTEGER,
  restartTime TIMESTAMP,
  reservedBy VARCHAR,
  status VARCHAR,
  priority VARCHAR,
  category VARCHAR,
  deadTimeOverInd CHAR(1),
  allowForwardInd CHAR(1),
  administrationSID VARCHAR,
  overflowInd CHAR(1),
  versionNo INTEGER,
  CONSTRAINT Task_PK PRIMARY KEY (taskID)
);

CREATE TABLE IF NOT EXISTS TaskHistory (
  taskHistoryID BIGINT,
  taskID BIGINT,
  changeType VARCHAR,
  changeDateTime TIMESTAMP,
  userName VARCHAR,
  oldValue VARCHAR,
  newValue VARCHAR,
  comments VARCHAR,
  CONSTRAINT TaskHistory_PK PRIMARY KEY (taskHistoryID)
);

CREATE TABLE IF NOT EXISTS TaskWDOOverflow (
  taskID BIGINT,
  sequenceNo INTEGER,
  wdoSnapshot VARCHAR,
  CONSTRAINT TaskWDOOverflow_PK PRIMARY KEY (taskID, sequenceNo)
);

CREATE TABLE IF NOT EXISTS WDOValuesHistory (
  wdoValuesHistoryID BIGINT,
  activityInstanceID BIGINT,
  processInstanceID BIGINT,
  executionPeriod VARCHAR,
  creationTime TIMESTAMP,
  wdoSnapShot CLOB,
  CONSTRAINT WDOValuesHistory_PK PRIMARY KEY (wdoValuesHistoryID)
);

CREATE TABLE IF NOT EXISTS WorkflowDeadline (
  deadlineID BIGINT,
  taskID BIGINT,
  activityInstanceID BIGINT,
  deadlineTime TIMESTAMP,
  suspended CHAR(1),
  deadlineType VARCHAR,
  versionNo INTEGER,
  CONSTRAINT WorkflowDeadline_PK PRIMARY KEY (deadlineID)
);

CREATE TABLE IF NOT EXISTS WorkflowHistory (
  workflowHistoryID BIGINT,
  processInstanceID BIGINT,
  userID VARCHAR,
  event VARCHAR,
  eventTime TIMESTAMP,
  CONSTRAINT WorkflowHistory_PK PRIMARY KEY (workflowHistoryID)
);

-- The users known to the program (norvora.util.internal.security).
CREATE TABLE IF NOT EXISTS Users (
  userName VARCHAR,
  CONSTRAINT Users_PK PRIMARY KEY (userName)
);

-- The events a process definition may wait on (norvora.util.internal.events).
CREATE TABLE IF NOT EXISTS EventClass (
  eventClass VARCHAR,
  CONSTRAINT EventClass_PK PRIMARY KEY (eventClass)
);

CREATE TABLE IF NOT EXISTS EventType (
  eventClass VARCHAR,
  eventType VARCHAR,
  CONSTRAINT EventType_PK PRIMARY KEY (eventClass, eventType)
);

-- The last unique ID handed out per key set (norvora.util.type.UniqueID).
CREATE TABLE IF NOT EXISTS UniqueIDKeySet (
  keySetName VARCHAR,
  lastID BIGINT,
  CONSTRAINT UniqueIDKeySet_PK PRIMARY KEY (keySetName)
);
